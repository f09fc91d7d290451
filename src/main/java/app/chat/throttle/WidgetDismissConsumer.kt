/*
 * For each user value received, if the widget reports a logged-in user and its comment presenter
 * is a QuickCommentListener, calls onShowStart on it; otherwise nothing happens.
 */
package app.chat.throttle

import com.bytedance.android.livesdk.interactivity.quickcomment.QuickCommentWidget
import app.live.quickcomment.QuickCommentController
import io.reactivex.functions.Consumer
import app.user.model2.UserInfo

class WidgetDismissConsumer<T : UserInfo>(private val widget: QuickCommentWidget) : Consumer<T> {
    override fun accept(user: T) {
        if (widget.isUserLoggedIn()) {
            (widget.getCommentPresenter() as? QuickCommentController.QuickCommentListener)?.onShowStart()
        }
    }
}
