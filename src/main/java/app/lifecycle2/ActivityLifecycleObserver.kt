/*
 * Turns Android activity lifecycle callbacks into emissions on ActivityTracker's shared subjects
 * and counters. Each callback pushes the activity, or an ActivityEvent pairing it with its bundle,
 * to the matching stream. Started and stopped callbacks keep startedCount and flip isBackground
 * only on the edge between zero and one started activity. Created and destroyed callbacks count
 * only TrackedActivity instances in activityCount.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle2.ActivityTracker.ActivityEvent
import app.lifecycle2.ActivityTracker.activityCount
import app.lifecycle2.ActivityTracker.backgroundApplications
import app.lifecycle2.ActivityTracker.destroyedActivities
import app.lifecycle2.ActivityTracker.foregroundChanges
import app.lifecycle2.ActivityTracker.isBackground
import app.lifecycle2.ActivityTracker.lifecycleEvents
import app.lifecycle2.ActivityTracker.pausedActivities
import app.lifecycle2.ActivityTracker.resumedActivities
import app.lifecycle2.ActivityTracker.saveStateEvents
import app.lifecycle2.ActivityTracker.startedActivities
import app.lifecycle2.ActivityTracker.startedCount
import app.lifecycle2.ActivityTracker.stoppedActivities

class ActivityLifecycleObserver(
    private val application: Application
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ActivityTracker.TrackedActivity) activityCount++
        lifecycleEvents.onNext(ActivityEvent(activity, savedInstanceState))
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is ActivityTracker.TrackedActivity) activityCount--
        destroyedActivities.onNext(activity)
        // Checked after the destroy is published, so every activity destroyed while none is
        // started emits the application again. Three destroyed in the background give three
        // emissions.
        if (startedCount == 0) backgroundApplications.onNext(application)
    }

    override fun onActivityPaused(activity: Activity) {
        pausedActivities.onNext(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivities.onNext(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        saveStateEvents.onNext(ActivityEvent(activity, outState))
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the transition from 0 to 1 reports foreground. A second activity starting while one
        // is visible moves the count from 1 to 2 and emits nothing on foregroundChanges.
        if (++startedCount == 1) {
            isBackground = false
            foregroundChanges.onNext(isBackground)
        }
        startedActivities.onNext(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Mirrors the start check. Only the last stop, from 1 to 0, marks the app as background
        // and emits true.
        if (--startedCount == 0) {
            isBackground = true
            System.currentTimeMillis()
            foregroundChanges.onNext(isBackground)
        }
        stoppedActivities.onNext(activity)
    }
}
