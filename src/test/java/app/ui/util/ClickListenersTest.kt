/*
 * Verifies ClickListeners.debounceClick. The first tap runs the callback, and a tap inside
 * DEFAULT_INTERVAL_MILLIS is ignored. Once the main looper has advanced by that interval, the
 * listener takes taps again.
 */
package app.ui.util

import android.view.View
import android.app.Activity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ClickListenersTest {
    @Test
    fun aSecondTapWithinTheIntervalIsDroppedAndAcceptedAfterIt() {
        // Attached to a window, because the listener re-enables itself through the view's queue.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        var clicks = 0
        view.setOnClickListener(ClickListeners.debounceClick { clicks++ })

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Advancing the main looper by exactly the interval runs the queued re-enable, so the next
        // tap counts.
        ShadowLooper.idleMainLooper(ClickListeners.DEFAULT_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, clicks)
    }
}
