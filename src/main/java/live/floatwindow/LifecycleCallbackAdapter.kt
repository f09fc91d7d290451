package live.floatwindow

import android.app.Activity
import app.live.model2.LiveActivityLifecycle

/**
 * Lets a subclass override only the callbacks it needs; a stopped activity does nothing by
 * default.
 */
open class LifecycleCallbackAdapter : LiveActivityLifecycle {
    override fun onActivityStopped(activity: Activity) = Unit
}
