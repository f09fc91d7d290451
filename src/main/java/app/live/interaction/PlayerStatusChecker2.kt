/*
 * Checks the player state on each Long tick of an Rx stream and hides the widget's background
 * while the player reports playing. The number of ticks is limited by
 * LIVE_CHECK_PLAYER_STATUS_COUNT. onSubscribe must run first, because it stores the Disposable
 * that onNext uses to end the stream. Errors and completion are ignored.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import app.live.model3.LiveMode

class PlayerStatusChecker2(@JvmField val playerWidget: VSPlayerWidget) : Observer<Long> {
    /**
     * The budget is read once, at construction. Each onNext lowers it by one, whether or not the
     * background is hidden.
     */
    @JvmField
    var remainingChecks =
        LiveSettingKeys.LIVE_CHECK_PLAYER_STATUS_COUNT.getValue()
    @JvmField
    var disposable: Disposable? = null

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(e),
                this,
                PlayerStatusChecker2.changeQuickRedirect,
                false,
                43340
            ).isSupported
        ) {
            return
        }
        // no-op
    }

    override fun onSubscribe(d: Disposable) {
        if (PatchProxy.proxy(
                arrayOf(d),
                this,
                PlayerStatusChecker2.changeQuickRedirect,
                false,
                43341
            ).isSupported
        ) {
            return
        }
        disposable = d
    }

    override fun onNext(tick: Long) {
        if (PatchProxy.proxy(
                arrayOf(tick),
                this,
                PlayerStatusChecker2.changeQuickRedirect,
                false,
                43342
            ).isSupported
        ) {
            return
        }
        remainingChecks--
        if (playerWidget.getPlayerClientInstance()
                ?.getEventHub()
                ?.playing
                ?.value as Boolean? == true
            && !playerWidget.session.skipStatusCheck
            && playerWidget.session.streamType !== LiveMode.AUDIO
        ) {
            // This can run on several ticks in a row while playback continues, until the budget is
            // spent.
            playerWidget.hideBackground("check player status", true)
        }
        // stop polling once the check budget is used up
        disposable?.apply {
            // With a budget of 3, the third tick reaches 0 and disposes the stream. A budget of 0
            // or less disposes it on the first tick. Without a stored Disposable, polling is never
            // stopped here.
            if (!isDisposed && remainingChecks <= 0) {
                this.dispose()
            }
        }
    }

    override fun onComplete() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
