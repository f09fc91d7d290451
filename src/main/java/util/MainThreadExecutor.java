/*
 * Executor that runs work on the Android main thread: inline when the caller is already there,
 * otherwise posted to a Handler bound to the main Looper. Holder provides a shared instance built
 * on first use.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executor;

/**
 * 将消息post到主线程执行
 */
public class MainThreadExecutor implements Executor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler mainHandler;

    public MainThreadExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 112966).isSupported) {
            return;
        }
        // A runnable executed from the main thread runs at once, ahead of runnables posted earlier
        // and still queued, so ordering holds only among posted calls.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private boolean isMainThread() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112964);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }

    public static class Holder {
        public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    }

}
