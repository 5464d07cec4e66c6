/*
 * LogSink that writes at error level through android.util.Log, passing the throwable only when
 * present.
 */
package com.valraren.common.log;

import android.util.Log;

class ErrorLogSink implements LogSink {
    @Override
    public void write(String tag, String msg, Throwable ex) {
        if (ex == null) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg, ex);
        }
    }
}
