package app.common.util;

import com.facebook.datasource.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Image requests of the feed pages. The preloader keeps the cover prefetches that are still
 * pending; a pull-to-refresh clears it, so the covers of the old list are no longer fetched.
 */
public final class ImageRequests {
    private static final Preloader PRELOADER = new Preloader();

    private ImageRequests() {
    }

    public static Preloader preloader() {
        return PRELOADER;
    }

    /** The pending cover prefetches (Fresco prefetch data sources). */
    public static final class Preloader {
        private final List<DataSource<Void>> pending = new ArrayList<>();

        /** Cancels every pending prefetch and empties the queue. */
        public synchronized void clear() {
            for (DataSource<Void> source : pending) {
                source.close();
            }
            pending.clear();
        }
    }
}
