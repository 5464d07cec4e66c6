/*
 * LogSink that writes at verbose level through android.util.Log, passing the throwable only when
 * present.
 */
package com.valraren.common.log;

import android.util.Log;

class VerboseLogSink implements LogSink {
    @Override
    public void write(String tag, String msg, Throwable ex) {
        if (ex == null) {
            Log.v(tag, msg);
        } else {
            Log.v(tag, msg, ex);
        }
    }
}
