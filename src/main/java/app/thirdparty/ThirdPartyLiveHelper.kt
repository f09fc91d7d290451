package app.thirdparty

import android.os.SystemClock

/**
 * State of a third-party (pushed from outside) live stream: when its last SEI arrived.
 */
object ThirdPartyLiveHelper {
    @JvmStatic
    var lastSeiTime: Long = 0L
        private set

    @JvmStatic
    fun onSeiReceived() {
        lastSeiTime = SystemClock.elapsedRealtime()
    }
}
