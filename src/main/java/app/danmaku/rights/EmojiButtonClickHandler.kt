/*
 * Handles a click on the emoji button. It reports the click with true when the emoji panel is not
 * the current one and false when it is, then emits PanelType.EMOJI on the caller's
 * panelTypeSubject. PanelSwitchConsumer receives that value and opens the emoji panel, or returns
 * to the keyboard if the emoji panel is already showing.
 */
package app.danmaku.rights

import android.view.View
import app.live.danmaku.report.CommentReporter
import app.vs.danmaku.panel.PanelType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class EmojiButtonClickHandler constructor(@JvmField val presenter: DanmakuEmojiPresenter) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 50626).isSupported) {
            return
        }
        if (presenter.getWidget().inputPanelLayout.currentPanelType === PanelType.EMOJI) {
            CommentReporter.reportCommentEmojiIconClick(presenter.dataCenter, false)
        } else {
            CommentReporter.reportCommentEmojiIconClick(presenter.dataCenter, true)
        }
        val callerContext = presenter.callerContext
        if (callerContext == null) {
            return
        }
        // Without a caller context or a panelTypeSubject, the click is only reported.
        val panelTypeSubject = callerContext.panelTypeSubject ?: return
        panelTypeSubject.onNext(PanelType.EMOJI)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
