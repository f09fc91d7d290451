/*
 * Presenter that answers a precision match request and drives a once-per-second countdown. Both
 * streams are bound with bindUntilDestroy and route errors through handleError, which logs through
 * the presenter. Reply results go to the view's onReplyProcess or onReplyFailed, and countdown
 * values go to PrecisionMatchCountdownConsumer.
 */
package app.live.interact.pk.presenter

import app.network.api.NetworkManager
import app.pk.base.PkBanFragment
import app.pk.base.PkBanPresenter
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PrecisionMatchPresenter constructor(view: PkBanFragment) : PkBanPresenter(view) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun handleError(presenter: PrecisionMatchPresenter?, t: Throwable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(presenter, t), null, changeQuickRedirect, true, 14918).isSupported) return
            // presenter!! throws NullPointerException when called with null.
            presenter!!.logError(t)
        }
    }

    fun replyPrecisionMatch2(optionState: Int, matchId: Long) {
        if (PatchProxy.proxy(arrayOf(optionState, matchId), this, changeQuickRedirect, false, 14920).isSupported) return
        NetworkManager.getInstance().getService(LinkPKApi::class.java).replyPrecisionMatch(optionState, matchId)
            .`as`(bindUntilDestroy())
            .subscribe(accept@{ response ->
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 14914).isSupported) return@accept
                // The response body is not read; the view only learns which optionState succeeded.
                if (view != null) view!!.onReplyProcess(optionState)
            }, accept@{ throwable ->
                if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 14915).isSupported) return@accept
                handleError(this, throwable)
                if (view != null) view!!.onReplyFailed(throwable)
            })
    }

    fun waitingTimeDown(seconds: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(seconds), this, changeQuickRedirect, false, 14917).isSupported) return
        // interval emits 0 at once and then once per second. take(seconds + 1) keeps 0 through
        // seconds, and RemainingTimeMapper subtracts each from seconds, so seconds = 3 yields 3,
        // 2, 1, 0 over three seconds. Ticks arrive off the main thread, so they are moved onto it
        // before they reach the view.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(seconds + 1)
            .map(RemainingTimeMapper<Long, Long>(seconds))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindUntilDestroy<Long>())
            .subscribe(PrecisionMatchCountdownConsumer<Long>(this), { t -> handleError(this, t) })
    }
}
