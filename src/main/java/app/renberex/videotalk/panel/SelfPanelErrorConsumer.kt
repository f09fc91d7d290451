/*
 * Error handler for the silence request from the self panel. It clears presenter.requesting, logs
 * the failure with requestTime, calls onSilenceError on the attached view, and then forwards the
 * error to the current mute manager if there is one.
 */
package app.renberex.videotalk.panel

import app.link.event.SytaToReporter
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SelfPanelErrorConsumer<T>(@JvmField val presenter: BaseTalkPresenter, @JvmField val requestTime: Long) : Consumer<T> {
    override fun accept(t: T & Any) {
        val error = t as Throwable
        if (!PatchProxy.proxy(arrayOf<Any>(error),
                this,
                changeQuickRedirect,
                false, 22113).isSupported) {
            // The flag is cleared before logging and before the view call, so it is reset even if
            // a later step throws.
            presenter.requesting = false
            SytaToReporter.logSilenceFailure(requestTime, error, "self_panel")
            val view: BaseTalkPresenter.BaseTalkView? = presenter.attachedView
            if (view != null) {
                view.onSilenceError(requestTime, error)
            }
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
