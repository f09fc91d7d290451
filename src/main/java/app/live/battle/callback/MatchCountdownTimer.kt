/*
 * Counts down the join-pk phase for ChijiPkPresenter and mirrors the remaining milliseconds into
 * it on each tick. On finish, if the presenter's matchState is 1 and chiji matching is allowed, it
 * starts an automatic match and clears matchState. Each callback can be taken over by a Robust
 * patch through PatchProxy.
 */
package app.live.battle.callback

import android.os.CountDownTimer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Both callbacks dereference presenter with !!, so it must be non-null once the timer runs.
 */
class MatchCountdownTimer(presenter: ChijiPkPresenter?, durationSeconds: Int, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    val presenter: ChijiPkPresenter?
    override fun onFinish() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14176).isSupported) {
            return
        }
        // Remaining time drops to 0 even when no match follows.
        presenter!!.remainingTime = 0L
        if (presenter.matchState == 1) {
            val result = PatchProxy.proxy(
                arrayOf(presenter),
                null as ChijiPkPresenter?,
                ChijiPkPresenter.changeQuickRedirect,
                true,
                14181
            )
            // Uses the patched matchability result when present, otherwise isChijiMatchable();
            // when false, matchState stays 1.
            if (if (result.isSupported) result.result as Boolean else presenter.isChijiMatchable()) {
                if (!PatchProxy.proxy(
                        arrayOf(presenter, true),
                        null,
                        ChijiPkPresenter.changeQuickRedirect,
                        true,
                        14180
                    ).isSupported
                ) {
                    presenter.startChijiMatch(true)
                }
                // Reset to 0 whether the match was started here or by a patch.
                presenter.matchState = 0
            }
        }
    }

    override fun onTick(l: Long) {
        if (PatchProxy.proxy(arrayOf(l), this, changeQuickRedirect, false, 14177).isSupported) {
            return
        }
        // l is the milliseconds left as CountDownTimer reports them.
        presenter!!.remainingTime = l
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.presenter = presenter
    }
}
