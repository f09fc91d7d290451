/*
 * Consumes a successful prepare-apply response. It records the sent state and apply type, stores
 * the returned display text on the widget, shows the match panel and then clears the preparing
 * flag.
 */
package app.evronex.prepareapply

import com.bytedance.android.live.liveinteract.videotalk.prepareapply.VideoTalkLinkIntegrationWidget
import app.live.camera.EvroNexIntegrationUtils
import app.live.chatroom.proto.DisplayTextHolder
import app.live.config3.ApplyType
import app.live.player.state2.PlayStateHolder
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import live.base.robust.LinkInRoomDataHolder
import io.reactivex.functions.Consumer

class PrepareApplySuccessConsumer(
    private val widget: VideoTalkLinkIntegrationWidget
) : Consumer<ApiResponse3<DisplayTextHolder>> {
    //预申请成功：记录状态并刷新匹配面板
    override fun accept(response: ApiResponse3<DisplayTextHolder>) {
        // Once set, this flag makes PrepareApplyListener reopen the panel instead of sending
        // another request.
        EvroNexIntegrationUtils.setAudienceHasSentPrepareApplyFlag(widget.dataCenter, true)
        LinkInRoomDataHolder.inst().applyType = ApplyType.PREPARE_APPLY.value
        PlayStateHolder.getInstance().setState(1)
        val result = response.data
        val richText = result.displayText
        // Kept on the widget so later permission successes can reuse this text.
        widget.richText = richText
        widget.chatMatchWidget?.showMatchPanel(null, richText, fromPrepareApply = true)
        // Reset last, so if an earlier step throws, preparing stays true.
        widget.preparing = false
    }
}
