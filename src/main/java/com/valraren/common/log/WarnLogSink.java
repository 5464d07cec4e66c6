/*
 * LogSink that writes at warning level through android.util.Log, including the throwable when
 * given.
 */
package com.valraren.common.log;

import android.util.Log;

class WarnLogSink implements LogSink {
    @Override
    public void write(String tag, String msg, Throwable ex) {
        if (ex == null) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, msg, ex);
        }
    }
}
