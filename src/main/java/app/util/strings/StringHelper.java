package app.util.strings;

import com.bytedance.common.utility.Logger;
import com.bytedance.services.apm.api.IEnsure;

/** Building log lines and reports from pieces. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    /** first followed by second (a null piece reads "null", as with +). */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends each piece to the builder, in order. */
    public static StringBuilder appendAll(StringBuilder builder, Object... pieces) {
        for (Object piece : pieces) {
            builder.append(piece);
        }
        return builder;
    }

    /** Logs prefix followed by the number, under the tag. */
    public static void logWithNumber(String prefix, int number, String tag) {
        Logger.d(tag, prefix + number);
    }

    /** Appends the value and logs the whole builder under the tag. */
    public static void appendAndLog(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        Logger.d(tag, builder.toString());
    }

    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Logger.d(tag, builder.toString());
    }

    /** Appends the time, the label and the current thread's name, and reports it with the trace. */
    public static void reportWithThreadName(StringBuilder builder, String label, IEnsure ensure, Throwable trace) {
        builder.append(System.currentTimeMillis()).append(' ').append(label)
                .append(" thread: ").append(Thread.currentThread().getName());
        if (ensure != null) {
            ensure.reportLogException(trace, builder.toString());
        }
    }

    /** Reports the message with its detail and the exception. */
    public static void reportWithDetail(String message, String detail, IEnsure ensure, Exception e) {
        if (ensure != null) {
            ensure.reportLogException(e, message + " " + detail);
        }
    }
}
