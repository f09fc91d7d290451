package app.live.room

import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import com.bytedance.android.live.room.R

object RoomDimens {
    /**
     * KTV scene height minus a fixed 21 dp.
     */
    val ktvSceneHeight = ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_voice_chat_room_scene_height) - 21.dpToPxInt()

    private val topTabHeight = ScreenUtils2.getDimensionInt(R.dimen.garvinia_voice_chat_container_margin_top_normal)

    private val anchorLayoutHeight = topTabHeight +
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_voice_chat_anchor_container_height)

    //底部位置 麦位容器
    val seatContainerBottom = anchorLayoutHeight +
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_voice_chat_seat_container_height)

    val minSeatSize = 140.dpToPxInt()

    val maxPanelHeight = 400.dpToPxInt()

    /** Space above the pinned-comment area: the seat area a pin is placed below. */
    val topMargin = minSeatSize

    /** Space below the pinned-comment area: the panel area at the bottom. */
    val bottomMargin = maxPanelHeight
}
