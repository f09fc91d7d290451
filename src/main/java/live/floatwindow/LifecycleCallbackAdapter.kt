/*
 * Implements every LiveActivityLifecycle callback as an empty body, so a subclass overrides only
 * the callbacks it needs and ignores the rest. It is open for that reason.
 */
package live.floatwindow

import android.app.Activity
import android.content.Context
import app.live.model2.LiveActivityLifecycle

open class LifecycleCallbackAdapter : LiveActivityLifecycle {
    override fun onActivityCreated(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onDestroy() = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onAttach(context: Context) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
