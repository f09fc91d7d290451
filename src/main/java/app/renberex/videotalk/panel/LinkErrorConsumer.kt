/*
 * Error handler for the unsilence request from the self panel. It clears presenter.loadingEmojis,
 * logs the failure with requestTime, tells the attached view and finally passes the error to the
 * current mute manager. requestTime is also the value the view receives as the id argument.
 */
package app.renberex.videotalk.panel

import app.link.event.SytaToReporter
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LinkErrorConsumer<T>(
    @JvmField val presenter: BaseTalkPresenter,
    @JvmField val requestTime: Long
) : Consumer<T> {
    override fun accept(t: T & Any) {
        val error = t as Throwable
        if (!PatchProxy.proxy(arrayOf<Any>(error),
                this,
                changeQuickRedirect,
                false,
                22116).isSupported) {
            presenter.loadingEmojis = false
            SytaToReporter.logUnsilenceFailure(
                requestTime,
                error,
                "self_panel"
            )
            if (presenter.attachedView != null) {
                presenter.attachedView!!.onUnsilenceError(requestTime, error)
            }
            // Resolved through the static helper on each call; when there is no admin context, or
            // its redirect is not a mute manager, this step is skipped.
            val muteManagerFor: VoiceChatMuteManager? =
                BaseTalkPresenter.getMuteManagerFor(presenter)
            if (muteManagerFor != null) {
                muteManagerFor.onRequestError(error)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
