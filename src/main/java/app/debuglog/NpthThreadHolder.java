/*
 * Lazily creates one shared named handler thread, starts it, and returns either the wrapper or its
 * Android HandlerThread. Each method first lets the patch proxy supply the result instead.
 */
package app.debuglog;

import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NpthThreadHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile NamedHandlerThread sharedThread;

    public static HandlerThread ensureThreadStarted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 100221);
        if (proxy.isSupported) {
            return (HandlerThread) proxy.result;
        }
        // Double-checked locking: the volatile field lets callers skip the lock once the thread
        // exists, and the second check stops two racing callers from each creating one.
        if (sharedThread == null) {
            synchronized (NpthThreadHolder.class) {
                if (sharedThread == null) {
                    NamedHandlerThread thread = new NamedHandlerThread("default_npth_thread");
                    if (!PatchProxy.proxy(new Object[0], thread, NamedHandlerThread.changeQuickRedirect, false, 100290).isSupported) {
                        thread.handlerThread.start();
                    }
                    // The thread is assigned only after start, so readers of the volatile field
                    // see a started thread unless a patch handled the start.
                    sharedThread = thread;
                }
            }
        }
        return sharedThread.handlerThread;
    }

    public static NamedHandlerThread getThread() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 100222);
        if (proxy.isSupported) {
            return (NamedHandlerThread) proxy.result;
        }
        if (sharedThread == null) {
            // Creation is delegated, so both getters share one instance.
            ensureThreadStarted();
        }
        return sharedThread;
    }
}
