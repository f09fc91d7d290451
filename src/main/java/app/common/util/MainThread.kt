/*
 * Sends runnables to the Android main looper through one shared Handler that is created lazily.
 * runOnMainThread runs a task inline when the caller is already on the main looper, and otherwise
 * queues it through post. post, postDelayed and cancelPending all go through getHandler and ignore
 * a null runnable. Each entry point asks the patch proxy first and returns early when the proxy
 * reports support.
 */
package app.common.util

import android.os.Handler
import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect

/**
 * 统一的主线程发送器
 */
object MainThread {

    /**
     * SYNCHRONIZED ensures only one Handler is built, even if several threads touch it first at
     * the same time. The Handler is bound to the main looper, not to the caller's looper.
     */
    private val handler: Lazy<Handler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(runnable), null, changeQuickRedirect, true, 9399)
        if (patch.isSupported) {
            return
        }

		// The main-thread check goes through its own proxy id, so it can be overridden separately
		// from the outer call. Its result is cast to Boolean on both paths.
		val isMainThreadPatch = com.meituan.robust.PatchProxy.proxy(emptyArray<Any?>(), null, changeQuickRedirect, true, 9400)
		val isMainThreadresult = if (isMainThreadPatch.isSupported) {
			isMainThreadPatch.result
		} else {
			Looper.myLooper() == Looper.getMainLooper()
		}
		val isMainThread = isMainThreadresult as Boolean
        if (isMainThread) {
            // On the main thread the task finishes before this call returns. From any other thread
            // it only runs later, once the main looper reaches it.
            runnable.run()
        } else {
            post(runnable)
        }
    }

    @JvmStatic
    fun post(runnable: Runnable?) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(runnable), null, changeQuickRedirect, true, 9401)
        if (patch.isSupported) {
            return
        }

        if (runnable != null) getHandler().post(runnable)
    }

    @JvmStatic
    fun cancelPending(runnable: Runnable?) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(runnable), null, changeQuickRedirect, true, 9402)
        if (patch.isSupported) {
            return
        }

        // removeCallbacks drops only queued, not-yet-run posts of this same runnable object, and a
        // task that is already running is not stopped.
        if (runnable != null) getHandler().removeCallbacks(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(runnable, delayMillis), null, changeQuickRedirect, true, 9403)
        if (patch.isSupported) {
            return
        }

        if (runnable != null) getHandler().postDelayed(runnable, delayMillis)
    }

	private var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * Every helper above reaches the shared handler through this method, so a patch here affects
	 * all of them.
	 */
	fun getHandler(): Handler {
		val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9398)
		if (patch.isSupported) {
			return (patch.result as Handler)
		}
		val value = handler.value
		return value
	}
}
