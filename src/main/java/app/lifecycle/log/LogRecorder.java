package app.lifecycle.log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle client's own record of its log lines: {@link ClientLogger} hands it every debug
 * line (with a null throwable) and every error line after printing them. It keeps the latest
 * lines in memory, oldest dropped first.
 */
public final class LogRecorder {

    /** One recorded line. */
    public static final class Entry {
        public final long time;
        public final String tag;
        public final String message;
        public final Throwable throwable;

        Entry(long time, String tag, String message, Throwable throwable) {
            this.time = time;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }
    }

    static final int MAX_ENTRIES = 200;

    private static final ArrayDeque<Entry> ENTRIES = new ArrayDeque<>();

    private LogRecorder() {
    }

    public static void record(String tag, String message, Throwable throwable) {
        synchronized (ENTRIES) {
            if (ENTRIES.size() >= MAX_ENTRIES) {
                ENTRIES.pollFirst();
            }
            ENTRIES.addLast(new Entry(System.currentTimeMillis(), tag, message, throwable));
        }
    }

    /** The recorded lines, oldest first. */
    public static List<Entry> entries() {
        synchronized (ENTRIES) {
            return new ArrayList<>(ENTRIES);
        }
    }
}
