/*
 * Identity wrapper: returns the message as given and ignores the context.
 */
package com.tornelor.aflogger;

import android.content.Context;

class DefaultMsgProvider implements MsgProvider {
    @Override
    public String wrap(Context context, String msg) {
        return msg;
    }
}
