/*
 * Pairs each permission-denial tip style with an int code; parse maps 1 to Dialog and any other
 * int, such as 7, to Toast.
 */
package com.tornelor.android.permissions;

/**
 * 权限被拒绝时的提示方式.
 */
public enum TipMode {
    Toast(0),
    Dialog(1);

    private final int value;

    TipMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TipMode parse(int value) {
        return value == Dialog.value ? Dialog : Toast;
    }
}
