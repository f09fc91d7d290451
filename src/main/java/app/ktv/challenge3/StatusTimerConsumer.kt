/*
 * Handles a timer tick for the challenge view model. It tells the view it is ready, then skips the
 * current song when the anchor is linking and openChallenge was set, and otherwise re-syncs the
 * challenge status.
 */
package app.ktv.challenge3

import app.ktv.music.stats.isCurrentAnchorLinking
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusTimerConsumer(
    @JvmField val presenter: KtvChallengeViewModel2,
    @JvmField val openChallenge: Boolean
) : Consumer<Long> {
    override fun accept(o: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(o), this, changeQuickRedirect, false, 79547).isSupported) {
            return
        }
        // onReady runs on every tick, before either branch.
        presenter.view?.onReady()
        if (isCurrentAnchorLinking() && openChallenge) {
            presenter.skipCurrentSong()
        } else {
            presenter.syncChallengeStatus()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
