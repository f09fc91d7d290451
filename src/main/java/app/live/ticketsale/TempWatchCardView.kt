/*
 * Drives a hybrid web card for paused trial watching, built from a RoomTicketMessage and an
 * inflated card view. Construction wires the close button and the container's touch-down event to
 * the listener, passes tracking parameters taken from EventTracker filters and clean-mode state,
 * and then loads the message's explanation URL. The owner keeps the instance while the card is
 * shown and calls onDestroy to release the container.
 */
package app.live.ticketsale

import android.view.View
import app.live.message.RoomTicketMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.AutoFallbackHybridComponentContainer
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.util.EventParamUtils

/**
 * H5暂停试看卡片管理器
 *
 * 管理H5暂停试看卡片组件的渲染和交互
 */
class TempWatchCardView(
    cardInfo: RoomTicketMessage,
    @JvmField var cardView: View,
    @JvmField var listener: TempWatchCardListener?
) {

    /**
     * Looked up in cardView at construction; stays null when the layout has no such ID, and every
     * use is null-safe.
     */
    @JvmField
    var closeButton: View? = cardView.findViewById(R.id.iv_close_card)
    @JvmField
    var hybridContainer: AutoFallbackHybridComponentContainer? = cardView.findViewById(R.id.hybrid_container)

    /**
     * Both callbacks hand back the same RoomTicketMessage the card was built with, so the receiver
     * knows which card raised them.
     */
    interface TempWatchCardListener {
        /**
         * 用户点击了关闭按钮
         */
        fun onCloseClicked(cardInfo: RoomTicketMessage)

        /**
         * 混合容器触发回调
         */
        fun onFallbackRequested(cardInfo: RoomTicketMessage)
    }




    /**
     * Parameters are set before loadUrl so the page has them from its first load.
     */
    init {
        closeButton?.setOnClickListener {
            listener?.onCloseClicked(cardInfo)
        }
        
        // 设置 HybridContainer 的监听器
        hybridContainer?.setListener(object : AutoFallbackHybridComponentContainer.TouchDownListener {
            override fun onTouchDown() {
                // A touch anywhere in the hybrid container is reported as a fallback request.
                listener?.onFallbackRequested(cardInfo)
            }
        })
        
        // 构造并设置完整的通用参数
        val trackParams = mapOf(
            "enter_from_merge" to EventParamUtils.getParam("enter_from_merge", EventTracker.getInstance().getFilter(EventParams::class.java)),
            "enter_method" to EventParamUtils.getParam("enter_method", EventTracker.getInstance().getFilter(EventParams::class.java)),
            "action_type" to EventParamUtils.getParam("action_type", EventTracker.getInstance().getFilter(EventParams::class.java)),
            "room_id" to EventParamUtils.getParam("room_id", EventTracker.getInstance().getFilter(Room::class.java)),
            "anchor_id" to EventParamUtils.getParam("anchor_id", EventTracker.getInstance().getFilter(Room::class.java)),
            "from_content_id" to EventParamUtils.getParam("room_id", EventTracker.getInstance().getFilter(Room::class.java)),
            "from_author_id" to EventParamUtils.getParam("anchor_id", EventTracker.getInstance().getFilter(Room::class.java)),
            "from_content_type" to "live",
            "if_clear_mode" to if (LiveRoomViewModel.getOrCreate()?.isCleanMode2?.value == true) "1" else "0"
        )
        
        
        hybridContainer?.setParams(trackParams)
        hybridContainer?.loadUrl(cardInfo.ticketExplanationCardJumpUrl)
    }

    /**
     * Releases only the hybrid container; the click and touch listeners keep their references to
     * the listener.
     */
    fun onDestroy() {
        hybridContainer?.release()
    }


}
