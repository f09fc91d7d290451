package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.subjects.PublishSubject

object ActivityTracker {
    /**
     * Volatile so threads other than the main one see the latest value; true until the first
     * activity starts.
     */
    @Volatile
    var isBackground: Boolean = true
    /**
     * PublishSubject does not replay, so subscribers see only events emitted after they subscribe.
     */
    val lifecycleEvents = PublishSubject.create<ActivityEvent>()
    val startedActivities = PublishSubject.create<Activity>()
    val resumedActivities = PublishSubject.create<Activity>()
    val pausedActivities = PublishSubject.create<Activity>()
    val stoppedActivities = PublishSubject.create<Activity>()
    val destroyedActivities = PublishSubject.create<Activity>()
    val saveStateEvents = PublishSubject.create<ActivityEvent>()
    // Emits the new background flag whenever the app moves between foreground and background
    val foregroundChanges = PublishSubject.create<Boolean>()
    // Emits the application when an activity is destroyed while none is started
    val backgroundApplications = PublishSubject.create<Application>()

    // Number of created and not yet destroyed TrackedActivity instances
    var activityCount = 0
    // Number of currently started activities
    var startedCount = 0

    // Marker for activities counted in activityCount
    interface TrackedActivity

    @Volatile
    private var registered = false

    /** Registers the [ActivityLifecycleObserver] that feeds these streams, once per process. */
    @JvmStatic
    fun register(application: Application) {
        synchronized(this) {
            if (registered) return
            registered = true
        }
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver(application))
    }

    class ActivityEvent(val activity: Activity?, val bundle: Bundle?) {
        override fun equals(other: Any?) = when (other) {
            !is ActivityEvent -> false
            else -> activity == other.activity && bundle == other.bundle
        }

        /**
         * A null activity or bundle hashes to 0, matching equals, which treats two nulls as equal.
         */
        override fun hashCode() = activity.hashCode() * 31 + bundle.hashCode()
        override fun toString() = "ActivityEvent(activity=$activity, bundle=$bundle)"
    }
}
