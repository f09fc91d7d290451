/*
 * Handles the send-gift button on an anchor row. It sets the gift panel's receiver to this user,
 * asks the panel to sync its list, reports the click, and then opens the gift panel for the user
 * through the dialog.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftViewModels
import app.gift.message2.GroupShowUser
import app.gift.message3.GiftReporter
import com.bytedance.android.live.base.model.user.User

class SendGiftClickListener(
    val user: User,
    val holder: GiftItemHolder,
    giftDescribeInfo: GroupShowUser?
) : View.OnClickListener {
    override fun onClick(v: View) {
        //选择具体一个人
        GiftViewModels.postGiftEvent(
            GiftPanelState.PanelEvent.ChangeReceiverEvent(
                user
            )
        )
        GiftViewModels.postGiftEvent(
            GiftPanelState.PanelEvent.SyncListEvent(
                reset = false,
                notify = true,
                mode = 3
            )
        );
        // 送礼按钮点击事件上报
        GiftReporter.reportSendGiftButtonClick(
            holder.fragment.source,
            user.id,
        )
        // Runs last, after both panel events are posted and the click is reported.
        holder.fragment.openGiftFor(user)
    }
}
