/*
 * Tracks the app's activities through lifecycle callbacks and answers which activity or context
 * callers should use. lifecycleCallbacks keeps activityStack in creation order and drops entries
 * on destroy, while topActivityRef follows the resumed activity. resolveContext returns either a
 * live activity for the given context or, in the back case, the activity below the newest one.
 * currentActivity asks the host app first and falls back to the stack. Each patched entry point
 * first passes its arguments to PatchProxy and returns that result instead whenever it is reported
 * as supported.
 */
package app.common.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.ref.WeakReference
import java.util.LinkedList

object ActivityTracker {
    /**
     * Weak so this reference does not keep an activity alive; set on resume and cleared on pause
     * only while it still points at the pausing activity.
     */
    private var topActivityRef: WeakReference<Activity>? = null
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Ordered oldest-created first, newest last; every change to it happens while holding lock.
     */
    val activityStack = LinkedList<Activity>()
    /**
     * Guards activityStack and the whole host-plus-stack lookup in currentActivity.
     */
    private val lock = Any()

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 8996).isSupported) {
            } else {
                activity?.let {
                    topActivityRef = WeakReference(it)
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 8995).isSupported) {
            } else {
                topActivityRef?.let {
                    // The identity check keeps a newer resumed activity if an older activity's
                    // pause arrives after that resume.
                    if (it.get() == activity) {
                        topActivityRef = null
                    }
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 8994).isSupported) {
            } else {
                synchronized(lock) {
                    activityStack.remove(activity)
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (PatchProxy.proxy(
                    arrayOf(activity, savedInstanceState),
                    this,
                    changeQuickRedirect,
                    false,
                    8993
                ).isSupported
            ) {
            } else {
                synchronized(lock) {
                    // Removing before adding means an activity reported as created twice appears
                    // only once, at the end.
                    activityStack.remove(activity)
                    activityStack.add(activity)
                }
            }
        }
    }

    /** The intent that opens the installed package's entry activity, or null when it has none. */
    @JvmStatic
    fun getLaunchIntent(context: Context, packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)

    @JvmStatic
    fun resolveContext(context: Context?, isBack: Boolean = false): Context? {
        // The flag travels to PatchProxy as a byte, 1 for true and 0 for false, next to the
        // context.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, (if (isBack) 1 else 0).toByte()),
            null,
            changeQuickRedirect,
            true,
            9000
        )
        if (result.isSupported) {
            return result.result as Context?
        } else {
            var resultContext = context
            if (isBack) {
                // The back case ignores the passed context entirely and starts from null.
                resultContext = null
                var previousActivity: Activity? = null
                val previousResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    9001
                )
                if (previousResult.isSupported) {
                    previousActivity = previousResult.result as Activity?
                } else {
                    synchronized(lock) {
                        // Second-from-last is the activity created just before the newest one; a
                        // stack [A, B, C] gives B, and a one-entry stack gives null.
                        previousActivity =
                            if (activityStack.size >= 2) activityStack.get(activityStack.size - 2) else null
                    }
                }
                // Falls back to currentActivity only when nothing is tracked; with exactly one
                // tracked activity the result stays null.
                if (previousActivity == null && activityStack.size == 0) {
                    var topActivity = currentActivity
                    if (topActivity != null) {
                        previousActivity = currentActivity
                    }
                }
                resultContext = previousActivity
            } else {
                // An Activity context is checked itself, anything else falls back to the current activity
                val lastActivity: Context? =
                    if (resultContext != null && resultContext is Activity) resultContext else currentActivity
                // When the candidate is null or finishing, the passed context comes back
                // unchanged, even if that context is itself a finishing activity.
                if (lastActivity != null && lastActivity is Activity && !lastActivity.isFinishing) {
                    resultContext = lastActivity
                }
            }
            return resultContext
        }
    }

    /**
     * Asks the host for the top activity; if that is finishing, falls back to the newest stack
     * entry that is not finishing.
     */
    val currentActivity: Activity?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                8998
            )
            if (result.isSupported) {
                return result.result as Activity?
            } else {
                // The lock covers the host query too, so the stack cannot change between the
                // host's answer and the fallback scan.
                synchronized(lock) {
                    val hostResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        9003
                    )
                    var activity: Activity? = if (hostResult.isSupported) {
                        hostResult.result as Activity?
                    } else {
                        ServiceLocator.getService(IHostApp::class.java).topActivity
                    }
                    // Example: the host reports C as finishing and the stack is [A, B, C] with B
                    // also finishing; scanning from the end skips C and B and returns A.
                    if (activity != null && activity.isFinishing) {
                        if (activityStack.isNotEmpty()) {
                            // The stack is left intact; a finishing host answer is kept only when
                            // every tracked activity is finishing too.
                            activity = activityStack.lastOrNull { !it.isFinishing } ?: activity
                        }
                    }
                    // May be null when the host reports no top activity; a non-null result can
                    // still be finishing when the stack is empty.
                    return activity
                }
            }
        }
}
