/*
 * Handles a successful follow result by showing a feedback message. The message is built from a
 * format string and the dialog's identityText. It is passed to the dialog's callback, cast to the
 * link control widget's guide dialog callback type.
 */
package app.live.interact.linkdistribute

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import com.bytedance.android.live.base.model.user.FollowInfo
import app.common.util.ResUtil
import io.reactivex.functions.Consumer

class FollowBackPromptConsumer<T>(private val widget: LinkUserFollowGuideDialog) : Consumer<T> {
    override fun accept(t: T) {
        (t as FollowInfo?)
        val message = ResUtil.getFormattedString(R.string.garvinia_interact_follow_back_to_user, widget.identityText)
        (widget.linkUserFollowGuideCallback as LinkControlWidget.GuideDialogCallback).showFeedbackMessage(message)
    }

}
