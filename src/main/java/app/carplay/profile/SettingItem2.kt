package app.carplay.profile

import android.os.SystemClock
import app.client.core.car.base.component.card.FeedCardBinder

/**
 * The stay-time component of the profile page: it times how long the page is resumed and
 * visible, and hands each stretch (in milliseconds) to [onStayTime] when the page is paused or
 * hidden.
 */
class SettingItem2(private val onStayTime: (Long) -> Unit) : FeedCardBinder {
    private var resumed = false
    private var visible = true
    private var startTime = -1L

    override fun onResume() {
        resumed = true
        update()
    }

    override fun onPause() {
        resumed = false
        update()
    }

    override fun setUserVisible2(visible: Boolean) {
        this.visible = visible
        update()
    }

    private fun update() {
        val showing = resumed && visible
        if (showing && startTime < 0) {
            startTime = SystemClock.elapsedRealtime()
        } else if (!showing && startTime >= 0) {
            val stay = SystemClock.elapsedRealtime() - startTime
            startTime = -1L
            if (stay > 0) {
                onStayTime(stay)
            }
        }
    }
}
