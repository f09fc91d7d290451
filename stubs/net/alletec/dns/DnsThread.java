// Replaces the downloader network SDK's (net.alletec) DNS thread: the looper on which DnsResolver
// resolves hosts and answers its callbacks. Used by DnsResolver.
package net.alletec.dns;

import android.os.HandlerThread;
import android.os.Looper;

/** One thread for DNS lookups, started on first use. */
public final class DnsThread {
    private static volatile HandlerThread thread;

    private DnsThread() {
    }

    public static Looper getLooper() {
        if (thread == null) {
            synchronized (DnsThread.class) {
                if (thread == null) {
                    HandlerThread t = new HandlerThread("download-dns");
                    t.start();
                    thread = t;
                }
            }
        }
        return thread.getLooper();
    }
}
