package app.sdk.account.lib.cache;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the answers of passport requests that may be reused: each recorded under its URL path and
 * params, with the time (ms) it expires.
 */
public class RequestLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final RequestLogger INSTANCE = new RequestLogger();

    /** One kept answer. */
    public static final class Entry {
        public final String text;
        public final long expiresAt;

        Entry(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    public static RequestLogger getInstance() {
        return INSTANCE;
    }

    /** Keeps text as the answer of path with params until expiresAt; a later record replaces it. */
    public synchronized void record(String path, Map<String, String> params, String text, long expiresAt) {
        entries.put(key(path, params), new Entry(text, expiresAt));
    }

    private static String key(String path, Map<String, String> params) {
        return path + "?" + (params == null ? "" : new java.util.TreeMap<>(params).toString());
    }
}
