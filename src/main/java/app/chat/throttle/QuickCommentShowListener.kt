/*
 * Invoked with an animator, which it ignores. It tells the quick-comment widget's visibility state
 * machine that the hide animation ended (EndHideAnimEvent), then asks the widget to log its view
 * location.
 */
package app.chat.throttle

import android.animation.Animator
import com.bytedance.android.livesdk.interactivity.quickcomment.QuickCommentWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class QuickCommentShowListener(private val widget: QuickCommentWidget) : Function1<Animator, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 71364).isSupported) {
            return
        }
        widget.stateMachine.send(VisibilityMachine.VisibilityEvent.EndHideAnimEvent())
        widget.logViewLocation()
    }
}
