package app.trace.core.report;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes the startup trace batches (CSV lines, each batch starting with a line break) that the
 * method and record flushers build: every batch is appended to one trace file in the app's files
 * folder, in the order the batches arrive.
 */
public class StartupReporter {
    public static final StartupReporter instance = new StartupReporter();

    /** The folder (under the app's files folder) and file the batches go to. */
    public static final String TRACE_DIR = "startup_trace";
    public static final String TRACE_FILE = "trace.csv";

    /** Appends one batch; a failed write drops that batch only. */
    public synchronized void write(String text, Context context) {
        File dir = new File(context.getFilesDir(), TRACE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Writer writer = null;
        try {
            writer = new FileWriter(new File(dir, TRACE_FILE), true);
            writer.write(text);
        } catch (IOException ignored) {
            // the batch is lost; the next one tries again
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
