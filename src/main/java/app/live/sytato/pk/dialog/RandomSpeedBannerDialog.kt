/*
 * Shows a bottom banner for PK auto-matching with a five-second countdown on its wait button and a
 * search-now button. onCreate starts the countdown, wires both buttons and logs a show event, and
 * the countdown subscription lives in a field until the window detaches.
 */
package app.live.sytato.pk.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.common.util.ResUtil
import g.a.a.b.a.r.callback.PkAutoMatchService
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.ui.util.IntervalTimer
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RandomSpeedBannerDialog(context: Context) : BaseBottomDialog(context) {

    override fun getLayoutId() = R.layout.garvinia_dialog_pk_random_speed

    /**
     * Set in onCreate and disposed in onDetachedFromWindow, so ticks stop updating views once the
     * banner is gone.
     */
    private var countdownDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // take(maxTime + 1) keeps six ticks; with ticks 0 to 5 the mapper yields 5, 4, 3, 2, 1, 0,
        // so the label steps down once a second and the last value closes the banner.
        val myInterval = IntervalTimer.interval(0, 1, TimeUnit.SECONDS)
        val maxTime = 5
        // Labels the button with the full count before the first tick arrives.
        findViewById<Button>(R.id.speed_wait)?.text = ResUtil.getFormattedString(R.string.garvinia_pk_random_speed_wait, maxTime.toString())
        // Counts down once per second and closes the banner when it reaches zero
        countdownDisposable =
            myInterval
                .take(maxTime + 1L)
                .map(CountdownMapper(maxTime.toLong()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { countdown ->
                    findViewById<Button>(R.id.speed_wait)?.text = ResUtil.getFormattedString(R.string.garvinia_pk_random_speed_wait, countdown.toString())
                    if (countdown <= 0) {
                        dismiss()
                    }
                }

        findViewById<Button>(R.id.speed_wait)?.setOnClickListener {
            reportBannerClick("wait")
            dismiss()
            // The service instance is fetched again and skipped if null; the countdown closing the
            // banner on its own does not cancel the match.
            PkAutoMatchService.provider.getInstance()?.cancelMatch()
        }

        findViewById<Button>(R.id.speed_now)?.setOnClickListener {
            reportBannerClick("search")
            // Turns auto-match on with value 1 before the match is cancelled; each call is skipped
            // if no service instance exists.
            PkAutoMatchService.provider.getInstance()
                ?.let { it.setAutoMatch(1) }
            dismiss()
            PkAutoMatchService.provider.getInstance()?.cancelMatch()
        }
        EventTracker.getInstance().track("livesdk_pk_search_banner_show", null, Room::class.java)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownDisposable?.dispose()
    }

    // Turns elapsed ticks into the seconds left
    private class CountdownMapper internal constructor(val start: Long) : Function<Long, Long> {
        override fun apply(v: Long): Long {
            return start - v
        }
    }

    companion object {

        private fun reportBannerClick(action: String) {
            val data = hashMapOf("action" to action)
            EventTracker.getInstance().track("livesdk_pk_search_banner_click", data, Room::class.java)
        }
    }
}
