package com.tornelor.android.permissions.aspect;

/**
 * <p><strong>{@linkplain ISourceLocation} implements </strong> 源数据。
 */
public interface ISourceLocation {
    /**
     * The type in which the intercepted call sits.
     */
    Class getWithinType();

    int getLine();

    @Deprecated
    int getColumn();

    String getFileName();
}
