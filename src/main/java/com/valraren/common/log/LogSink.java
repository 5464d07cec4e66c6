/*
 * Writes one tag, message and optional throwable to a log output.
 */
package com.valraren.common.log;

interface LogSink {
    void write(String tag, String msg, Throwable ex);
}
