/*
 * Declares callbacks for each Activity lifecycle step, plus onAttach with a Context and onDestroy
 * with no arguments.
 */
package app.live.model2

import android.app.Activity
import android.content.Context

interface LiveActivityLifecycle {
    fun onActivityCreated(activity: Activity)
    fun onActivityStarted(activity: Activity)
    fun onActivityResumed(activity: Activity)
    fun onActivityPaused(activity: Activity)
    fun onDestroy()

    fun onActivityStopped(activity: Activity)
    fun onAttach(context: Context)
    fun onActivityDestroyed(activity: Activity)
}
