/*
 * Delivers a tick on the main thread to each registered TimerCallback, then reposts itself one
 * second later. The callback list, handler and scheduled flag sit in the companion, so every
 * instance shares them. Adding a callback while scheduled is false starts the ticking.
 */
package app.live.sytato.report

import android.os.Handler
import android.os.Looper

class CallbackTimer : Runnable {
    fun addCallback(timerCallback: TimerCallback) {
        // Duplicates are ignored, so each callback gets one onTick per tick.
        if (callbacks.contains(timerCallback)) {
            return
        }
        callbacks.add(timerCallback)
        if (!scheduled) {
            handler.removeCallbacks(this)
            handler.post(this)
            scheduled = true
        }
    }

    fun removeCallback(timerCallback: TimerCallback) {
        if (callbacks.contains(timerCallback)) {
            callbacks.remove(timerCallback)
        }
    }

    override fun run() {
        // Tick a snapshot so callbacks may unregister themselves while being notified.
        val snapshot: MutableList<TimerCallback> = ArrayList()
        snapshot.addAll(callbacks)
        for (callback: TimerCallback in snapshot) {
            callback.onTick(1)
        }
        if (callbacks.size == 0) {
            handler.removeCallbacks(this)
            scheduled = false
        }
        handler.postDelayed(this, 1000)
    }

    companion object {
        val instance = CallbackTimer()
        private val callbacks: MutableList<TimerCallback> = ArrayList()
        private val handler = Handler(Looper.getMainLooper())
        var scheduled = false
    }


}
