/*
 * Hook that rewrites each message before it is written to the file.
 */
package com.tornelor.aflogger;

import android.content.Context;

public interface MsgProvider {
    String wrap(Context application, String msg);
}
