package app.feed.room

import android.os.SystemClock
import android.util.Log

/**
 * Times one load (a feed page or a cover image): [start] marks its start, and [onSuccess] /
 * [onError] log the time since then with the caller's tag (refresh, load_more or the image uri).
 */
class CoverLoader {
    private var startTime = 0L

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun onSuccess(tag: String?) {
        Log.d(TAG, "load $tag succeeded in ${elapsed()} ms")
    }

    fun onError(tag: String?, error: Throwable?) {
        Log.w(TAG, "load $tag failed after ${elapsed()} ms", error)
    }

    // -1 when no start was seen.
    private fun elapsed(): Long = if (startTime > 0) SystemClock.elapsedRealtime() - startTime else -1

    private companion object {
        const val TAG = "CoverLoader"
    }
}
