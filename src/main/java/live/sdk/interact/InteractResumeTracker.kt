package live.sdk.interact

import android.os.SystemClock

/** Remembers when the live page last came back to the foreground. */
class InteractResumeTracker private constructor() {

    /** Elapsed-realtime of the last resume, 0 before the first. */
    var lastResumeTime: Long = 0L
        private set

    fun onResume() {
        lastResumeTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private val INSTANCE = InteractResumeTracker()

        @JvmStatic
        fun instance(): InteractResumeTracker = INSTANCE
    }
}
