/*
 * Turns a throwable's stack trace into a string by printing it into an in-memory writer.
 */
package app.core.differ.sdk.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The stack trace of a throwable as text ("" for null). */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        // Flushing makes sure everything printed has reached the string writer before it is read.
        printer.flush();
        return writer.toString();
    }
}
