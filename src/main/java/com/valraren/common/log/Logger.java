/*
 * Static logging facade. Each public overload fills in defaults and reaches the four-argument
 * logInfo or logError, which write only when the class-wide enabled flag and the caller's mark are
 * both true. dispatch defaults a null tag to "Logger", appends two stack-frame locations to the
 * message, and hands the result to that level's LogSink.
 */
package com.valraren.common.log;

public class Logger {
    private static boolean enabled = true;
    private static final LogSink errorSink = new ErrorLogSink();
    private static final LogSink debugSink = new DebugLogSink();
    private static final LogSink infoSink = new InfoLogSink();
    private static final LogSink verboseSink = new VerboseLogSink();
    private static final LogSink warnSink = new WarnLogSink();

    private static void dispatch(String tag, String msg, Throwable ex, LogSink sink) {
        String usedTag = (tag == null ? "Logger" : tag);
        String message;
        // A null message logs only the caller location, as logInfo() does.
        if (msg == null) {
            message = callerLocation();
        } else {
            message = msg + callerLocation();
        }
        sink.write(usedTag, message, ex);
    }

    private static String callerLocation() {
        StringBuilder sb = new StringBuilder();
        // The frame indexes are fixed counts from the top of the stack. A convenience overload
        // adds a frame, so these indexes point at different frames for callers entering through an
        // overload than for direct four-argument calls.
        String now = getCallerTrace(7);

        // A message "x" becomes "x<<<Foo.bar() #12>>>From <<<Baz.qux() #34>>>": the frame at index
        // 7 comes first, then the nearer frame at index 6.
        sb.append(now).append("From ").append(getCallerTrace(6));

        return sb.toString();
    }

    private static String getCallerTrace(int depth) {
        StackTraceElement[] items = Thread.currentThread().getStackTrace();
        StackTraceElement elem = items[depth];

        String classFullName = elem.getClassName();
        // Strips the package, so "a.b.Foo" gives "Foo"; with no dot, lastIndexOf returns -1 and
        // the whole name is kept.
        String className = classFullName.substring(classFullName.lastIndexOf(".") + 1);

        return formatTrace(classFullName, className, elem.getMethodName(), elem.getLineNumber());
    }

    private static String formatTrace(String classFullName, String ClassName, String MethodName, int LineNumber) {
        return "<<<" + ClassName + "." + MethodName + "() " + "#" + LineNumber + ">>>";
    }

    public static void logError(String msg) {
        logError(true, null, msg, null);
    }

    public static void logInfo(boolean mark, String tag, String msg, Throwable ex) {
        if (enabled && mark) {
            dispatch(tag, msg, ex, infoSink);
        }
    }

    public static void logError(boolean mark, String tag, String msg, Throwable ex) {
        if (enabled && mark) {
            dispatch(tag, msg, ex, errorSink);
        }
    }

    public static void logInfo(boolean mark, String msg) {
        logInfo(mark, null, msg, null);
    }

    public static void logError(boolean mark, String msg) {
        logError(mark, null, msg, null);
    }

    public static void logInfo(boolean mark, String tag, String msg) {
        logInfo(mark, tag, msg, null);
    }

    public static void logInfo(String msg) {
        logInfo(true, null, msg, null);
    }

    public static void logInfo() {
        logInfo(true, null, null, null);
    }

    public static void logInfo(boolean mark) {
        logInfo(mark, null, null, null);
    }
}
