/*
 * LogSink that writes at debug level through android.util.Log, passing the throwable only when
 * present.
 */
package com.valraren.common.log;

import android.util.Log;

class DebugLogSink implements LogSink {
    @Override
    public void write(String tag, String msg, Throwable ex) {
        if (ex == null) {
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg, ex);
        }
    }
}
