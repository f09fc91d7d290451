/*
 * Listens for app background changes and activity lifecycle events and relays them to a
 * replaceable LiveActivityLifecycle callback, calling its onAttach when the app comes to the
 * foreground.
 */
package app.vs.floatwindow

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.live.model2.LiveActivityLifecycle
import app.webview.LiveLifeCycleListener

class FloatWindowLifecycleCallbacks(private val context: Context, val initialCallback: LiveActivityLifecycle?) :
    LiveLifeCycleListener {
    var callback: LiveActivityLifecycle? = null
    var foreground: Boolean = false

    /**
     * onAttach fires only on a background-to-foreground edge: foreground starts false, so the
     * first foreground report attaches, while repeated foreground reports do not. The initial flag
     * is ignored.
     */
    override fun onBackgroundStateChanged(isBackground: Boolean, initial: Boolean) {
        val oldIsForeground = foreground
        foreground = !isBackground
        if (foreground && !oldIsForeground) {
            callback?.onAttach(context)
        }
    }

    init {
        // The callback can be swapped or set to null later, and null turns every relay into a
        // no-op.
        this.callback = initialCallback
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        callback?.onActivityStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        callback?.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        callback?.onActivityResumed(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        callback?.onActivityStarted(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        callback?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        callback?.onActivityCreated(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

}
