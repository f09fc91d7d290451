package app.debuglog;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A named HandlerThread of the crash reporter and the work posted to it; NpthThreadHolder starts
 * the thread before handing it out.
 */
public class NamedHandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HandlerThread handlerThread;
    private Handler handler;

    public NamedHandlerThread(String name) {
        handlerThread = new HandlerThread(name);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(handlerThread.getLooper());
            }
        }
        return handler.postDelayed(task, delayMillis);
    }
}
