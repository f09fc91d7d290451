/*
 * Sizes the audio room message area for each voice sub-scene. As a side effect, it publishes a
 * gift tray position to RoomSeatLayout.instance through audioGiftTrayPos2. Scene 0 keeps
 * currentHeight, scenes 9 and 5 size the area from the space left below an occupied height via
 * adjustHeight, and scene 10 takes a fixed margin and pushes the area down. Any other scene
 * returns default HeightInfo values without touching the tray.
 */
package app.live.torlarex.height

import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.event3.getViewModel
import app.live.feature.check.Size
import app.live.interact.height.HeightStateCreator
import app.live.interact.height.RoomStatus
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexUtils
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.room.LiveRoomViewModel
import app.live.room.RoomDimens
import app.live.room.RoomSeatLayout
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 音频高度优化策略
 */
internal object AudioHeightOptimizeStrategy : HeightStateCreator {
    /**
     * Public and mutable, and used as the starting height on every call. Nothing shown here writes
     * it, because the same-named local in adjustHeight shadows it.
     */
    var currentHeight = ScreenUtils2.getDimensionInt(R.dimen.garvinia_radio_message_view_height)
    private val minRemainHeight = 168.dpToPxInt()

    override fun calculateHeight(
        screenWidth: Int,
        screenHeight: Int,
        viewModel: TorlaRexViewModelInterface,
        room: Room,
        status: RoomStatus
    ): HeightInfo {
        var height = currentHeight
        // Starts at the tray bottom space; only scene 10 adds to it.
        var bottomMargin = RoomSeatLayout.bottomSpaceWithTray

        val sceneProvider = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
            ?.voiceFenneVanSubScene?.value
        // A missing view model, live value or scene yields 0, so it takes the scene 0 path.
        val sceneId = sceneProvider?.currentScene?.sceneId ?: 0

        when (sceneId) {
            0 -> {
                // 需要还原底部礼物按钮到初始位置
                RoomSeatLayout.instance?.apply {
                    // Places the tray just above the message area with flag 1, the same form that
                    // adjustHeight uses in its lower two tiers.
                    audioGiftTrayPos2?.value =
                        Size(RoomSeatLayout.bottomSpaceWithTray + height + RoomSeatLayout.seatSpacing, 1)
                }
            }

            9 -> {
                height = adjustHeight(
                    // ktv 场景，使用栏位容器底部作为依据
                    (RoomSeatLayout.instance?.ktvSeatBottomPos2?.value ?: RoomDimens.ktvSceneHeight),
                    viewModel.containerHeight
                )
            }

            5 -> {
                height = adjustHeight(
                    RoomDimens.seatContainerBottom,
                    viewModel.containerHeight
                )
            }

            10 -> {
                // 当联麦/邀麦列表，需要对公屏在容器高度基础上向下移动
                bottomMargin += RoomSeatLayout.linkerListHeight
                height = RoomSeatLayout.torlaRexMargin
            }

            else -> {
                // 未识别的场景，使用默认高度信息
                return HeightInfo()
            }
        }
        return HeightInfo(height, bottomMargin)
    }

    /**
     * Three tiers. Example: total 2000, occupied 1200, bottom space 150 and spacing 20 leave 630.
     * If that is at least minRemainHeight, the tray sits at 630+150-seatHeight with flag 2.
     * Otherwise, if it is above minHeight, the tray sits at 630+150+20 with flag 1. Otherwise the
     * height is raised to minHeight. Remaining space exactly equal to minHeight falls into the
     * last tier, which returns the same value.
     */
    fun adjustHeight(occupiedHeight: Int, totalWindowSpace: Int): Int {
        // 剩余最大空间 = 窗口高度 - 占用高度 - 底部留白 - 间距
        val maxRemainSpace =
            totalWindowSpace - occupiedHeight - RoomSeatLayout.bottomSpaceWithTray - RoomSeatLayout.seatSpacing
        var currentHeight = maxRemainSpace

        if (maxRemainSpace >= minRemainHeight) {
            // With no layout instance, no tray position is published, but the height is still
            // returned.
            RoomSeatLayout.instance?.apply {
                // 避开礼物按钮，位置 = 剩余高度 + 底部留白 - 栏位高度
                audioGiftTrayPos2?.value = Size(
                    currentHeight + RoomSeatLayout.bottomSpaceWithTray - RoomSeatLayout.seatHeight,
                    2)
            }
        } else if (maxRemainSpace > TorlaRexUtils.minHeight) {
            RoomSeatLayout.instance?.apply {
                // 会遮挡礼物按钮，位置 = 剩余高度 + 底部留白 + 间距
                audioGiftTrayPos2?.value =
                    Size(currentHeight + RoomSeatLayout.bottomSpaceWithTray + RoomSeatLayout.seatSpacing, 1)
            }
        } else {
            // 剩余空间不足，使用最小公屏高度
            currentHeight = TorlaRexUtils.minHeight
            RoomSeatLayout.instance?.apply {
                audioGiftTrayPos2?.value =
                    Size(currentHeight + RoomSeatLayout.bottomSpaceWithTray + RoomSeatLayout.seatSpacing, 1)
            }
        }
        return currentHeight
    }

    override fun getText(): String = "AudioHeightTorlaRexOptimizeStrategy"
}
