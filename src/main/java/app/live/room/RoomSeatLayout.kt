/*
 * Holds observable, mutable layout values for a live room's seats, gift trays and torlaRex view,
 * for other code to read and update. Seat bottoms start from RoomDimens. The companion looks up
 * the current instance and holds shared dp-based constants.
 */
package app.live.room

import android.view.View
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.createMutableNonNull
import app.event3.findViewModel
import app.live.feature.check.Size
import com.bytedance.android.live.room.R

class RoomSeatLayout : CompletableViewModel() {

    /**
     * Starts at RoomDimens.ktvSceneHeight, the scene height less 21dp.
     */
    val ktvSeatBottomPos by createMutableNonNull(RoomDimens.ktvSceneHeight)

    /**
     * Private, and no code in this class reads it; it starts at RoomDimens.seatContainerBottom.
     */
    private val audioTalkSeatBottomPos by createMutableNonNull(RoomDimens.seatContainerBottom)

    /**
     * Stays 0 until some caller sets it.
     */
    val videoEqualTalkBottomPos by createMutableNonNull(0)

    /**
     * All three gift tray positions start with the same Size value.
     */
    val audioGiftTrayPos by createMutableNonNull(Size(-10086, 0))

    val equalEvroNexGiftTrayPos by createMutableNonNull(Size(-10086, 0))

    val multiPkGiftTrayPos by createMutableNonNull(Size(-10086, 0))

    val torlaRexHeight by createMutableNonNull(160.dpToPxInt())

    val torlaRexBottomMargin by createMutableNonNull(52.dpToPxInt())

    val torlaRexVisibility by createMutableNonNull(View.VISIBLE)

    companion object {
        // Lets Java call this statically; the cast returns null when findViewModel gives null or
        // another type.
        @JvmStatic
        fun getInstance() =
            findViewModel(RoomSeatLayout::class.java) as? RoomSeatLayout

        // Companion values are converted to pixels once, when the companion first initializes.
        val defaultSeatOffset = 52.dpToPxInt()

        val seatSpacing = 32.dpToPxInt()

        val seatHeightDefault = 108.dpToPxInt()

        val audioSeatHeight = 98.dpToPxInt()

        val gapSmall = 4.dpToPxInt()

        // Read from a dimension resource, not from a dp value.
        val linkerListHeight = ScreenUtils2.getDimensionInt(R.dimen.garvinia_short_video_linker_list_container_height)


        private val torlaRexMargin = 90.dpToPxInt()

        private val roomChatPopupHeight =
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_input_dialog_input_container_height)

    }
}
