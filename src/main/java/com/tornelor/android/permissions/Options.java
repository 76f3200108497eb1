/*
 * A Parcelable holder for permission-request settings: run anyway on rejection, exit on rejection,
 * and how tips are shown. The defaults are true, false and Toast.
 */
package com.tornelor.android.permissions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限请求对象
 */
public class Options implements Parcelable {
    public boolean execWhenRejected = true;
    public boolean exitWhenRejected = false;
    public TipMode tipMode = TipMode.Toast;

    /**
     * Fields are read in the same order writeToParcel writes them, two booleans as bytes and then
     * the tip mode as an int; changing one side alone corrupts the read.
     */
    protected Options(Parcel in) {
        execWhenRejected = in.readByte() != 0;
        exitWhenRejected = in.readByte() != 0;
        tipMode = TipMode.parse(in.readInt());
    }

    public Options(boolean execWhenRejected, boolean exitWhenRejected, TipMode tipMode) {
        this.execWhenRejected = execWhenRejected;
        this.exitWhenRejected = exitWhenRejected;
        this.tipMode = tipMode;
    }

    public Options() {
        this(true, false, TipMode.Toast);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (execWhenRejected ? 1 : 0));
        dest.writeByte((byte) (exitWhenRejected ? 1 : 0));
        dest.writeInt(tipMode.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel, through the protected
     * constructor.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
