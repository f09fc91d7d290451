package app.logsdk.report;

import com.bytedance.android.logsdk.format.Spm;

import app.log.capture.LogDispatcher;

/** Writes a Spm entry to the live log under its category (the category becomes the log tag). */
public final class SpmReporter {
    private SpmReporter() {
    }

    public static void report(Spm spm, String category) {
        LogDispatcher.INSTANCE.logWithTag(spm, category);
    }
}
