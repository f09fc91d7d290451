package app.core.router.web;

import android.os.Trace;

/**
 * Marks an extension chain run in the system trace, one per thread ({@link #current}). Nested
 * begin/end pairs on the same thread make a single section, opened by the outermost begin.
 */
public class Tracer {
    public static final ThreadLocal<Tracer> instance = new ThreadLocal<Tracer>() {
        @Override
        protected Tracer initialValue() {
            return new Tracer();
        }
    };

    private int depth;

    public void begin() {
        if (depth++ == 0) {
            Trace.beginSection("extension-chain");
        }
    }

    public void end() {
        if (depth > 0 && --depth == 0) {
            Trace.endSection();
        }
    }
}
