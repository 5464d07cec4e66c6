/*
 * LogSink that writes at info level through android.util.Log, including the throwable when given.
 */
package com.valraren.common.log;

import android.util.Log;

class InfoLogSink implements LogSink {
    @Override
    public void write(String tag, String msg, Throwable ex) {
        if (ex == null) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, msg, ex);
        }
    }
}
