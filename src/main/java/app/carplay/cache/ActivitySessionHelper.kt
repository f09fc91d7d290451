package app.carplay.cache

import android.app.Activity
import android.os.SystemClock
import java.util.WeakHashMap

/**
 * The session of one activity: the feed pages call resume() each time they come back on screen,
 * so the session knows how often and when it was last resumed. One helper per activity, held
 * weakly so it goes with its activity.
 */
class ActivitySessionHelper private constructor() {

    /** How many times the session was resumed. */
    var resumeCount: Int = 0
        private set

    /** SystemClock.elapsedRealtime() of the latest resume, 0 before the first. */
    var lastResumeTime: Long = 0L
        private set

    fun resume() {
        resumeCount++
        lastResumeTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val sessions = WeakHashMap<Activity, ActivitySessionHelper>()

        /** The session of the activity; a null activity gets a session of its own that nothing keeps. */
        @JvmStatic
        fun get(activity: Activity?): ActivitySessionHelper {
            if (activity == null) return ActivitySessionHelper()
            synchronized(sessions) {
                return sessions.getOrPut(activity) { ActivitySessionHelper() }
            }
        }
    }
}
