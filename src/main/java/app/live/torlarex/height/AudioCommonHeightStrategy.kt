/*
 * Computes the message area height and bottom margin for an audio room as a HeightInfo, choosing
 * the first matching room status in a fixed order: voice sub-scene, then fixed size or interaction
 * enabled, then hidden, then a container-based default. A remote config value is read when the
 * object initializes, and when it equals 1 every call first overwrites the shared torlaRexHeight
 * before branching. The fixed-size, interaction-enabled and most voice sub-scene branches return
 * that stored value, so their result depends on the config and on the container height seen by the
 * latest call.
 */
package app.live.torlarex.height

import app.common.util.ScreenUtils2
import app.event3.getViewModel
import app.live.interact.height.HeightStateCreator
import app.live.interact.height.RoomStatus
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import kotlin.math.max

/**
 * 音频直播间公屏高度策略
 */
object AudioCommonHeightStrategy : HeightStateCreator {

    /**
     * True only when the setting is non-null and exactly 0; it is read once at object
     * initialization, so later config changes are not seen here.
     */
    private val heightOptimizeDisabled: Boolean =
        LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_HEIGHT_OPTIMIZE_ENABLE.value.let { optimizeEnable ->
            optimizeEnable != null && optimizeEnable == 0
        }

    /**
     * Mutable state shared by every call; it keeps the dimension value until the optimize setting
     * equals 1, after which each call replaces it.
     */
    private var torlaRexHeight: Int =
        ScreenUtils2.getDimensionInt(R.dimen.garvinia_radio_interact_message_view_height)

    override fun calculateHeight(
        screenWidth: Int,
        screenHeight: Int,
        viewModel: TorlaRexViewModelInterface,
        room: Room,
        status: RoomStatus
    ): HeightInfo {
        val height = if (heightOptimizeDisabled) {
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_radio_message_view_height)
        } else {
            if (viewModel.isLandscape) {
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_height_audio_full_screen)
            } else {
                ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_height_audio_non_full_screen)
            }
        }

        // Only the value 1 acts; null or any other value leaves the stored height as it was.
        // Example: container 2400px, portrait frame 478dp at density 3 (1434px), margin 30px gives
        // 936px.
        when (optimizeSettingValue) {
            1 -> {
                // 竖屏底部实框位置，点赞框紧贴实框
                // -> 高度计算 = 容器高度 - 实框高度 - bottomMargin
                val frameHeight = if (viewModel.isLandscape) fullScreenHeight else nonFullScreenHeight
                torlaRexHeight =
                    (viewModel.containerHeight - frameHeight - ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin))
            }
        }

        return when {
            // Checked first, so a voice sub-scene wins even when the room is also fixed size or
            // hidden.
            status.isVoiceFenneVan() -> {
                val sceneProvider =
                    getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
                        ?.voiceFenneVanSubScene?.value
                // Falls back to 0 when the view model, its live value or the current scene is
                // missing, which lands in the default scene branch.
                val sceneId = sceneProvider?.currentScene?.sceneId ?: 0

                val bottomMargin: Int
                // This local shadows the object property, so the property itself must be read as
                // this.torlaRexHeight.
                val torlaRexHeight: Int

                when(sceneId) {
                    10 -> {
                        // 公屏往下移动 linkerList 一个高度
                        bottomMargin = ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin) +
                                ScreenUtils2.getDimensionInt(R.dimen.garvinia_short_video_linker_list_container_height)

                        // 公屏高度减去 linkerList 的高度
                        torlaRexHeight = if (this.torlaRexHeight > 0) {
                            this.torlaRexHeight -
                                    ScreenUtils2.getDimensionInt(R.dimen.garvinia_short_video_linker_list_container_height)
                        } else {
                            this.torlaRexHeight
                        }
                    }
                    9 -> {
                        bottomMargin =
                            ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin)

                        val info = viewModel.containerHeight - ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_voice_chat_room_scene_height) -
                                ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_and_enter_height) - bottomMargin +
                                ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_voice_chat_room_seat_padding) +
                                ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_voice_chat_room_scene_bottom_margin) +
                                ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_tray_padding_top)
                        val scoreHeight =
                            ScreenUtils2.getDimensionInt(if (status.hasKtvScore()) R.dimen.garvinia_ktv_view_score_height else R.dimen.garvinia_ktv_view_height) + status.ktvExtraHeight()
                        val widgetAreaHeight = info + scoreHeight + bottomMargin
                        // Container height cancels out of this comparison: it holds only when
                        // score height plus the three paddings exceed scene height plus
                        // gift-and-enter height.
                        if (viewModel.containerHeight < widgetAreaHeight) {
                            // The height is clamped below by the audio minimum. Example: container
                            // 2000px, score 1000px, margin 40px gives max(960, minimum).
                            torlaRexHeight = max(
                                viewModel.containerHeight - scoreHeight - bottomMargin,
                                ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_height_audio_min_height)
                            )
                            // Returns from calculateHeight directly, skipping the shared
                            // HeightInfo construction below.
                            return HeightInfo(torlaRexHeight, bottomMargin)
                        } else {
                            torlaRexHeight = info
                        }
                    }
                    else -> {
                        bottomMargin = ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin)
                        torlaRexHeight = this.torlaRexHeight
                    }
                }
                HeightInfo(
                    height = torlaRexHeight,
                    bottomMargin = bottomMargin,
                )
            }

            status.isFixedSize() || viewModel.isInteractEnabled -> {
                // Uses the object property, not any scene-adjusted local, and leaves the bottom
                // margin at the HeightInfo default.
                HeightInfo(height = this.torlaRexHeight)
            }

            status.isTorlaRexHidden() -> {
                HeightInfo()
            }

            else -> {
                // 竖屏时，高度为容器高度减去固定占用高度和底部 margin
                var height =
                    ScreenUtils2.getDimensionInt(R.dimen.garvinia_radio_message_view_height)
                // Unlike optimizeSettingValue, this reads the setting again on every call.
                val optimizeEnable =
                    LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_HEIGHT_OPTIMIZE_ENABLE.value
                if (optimizeEnable != null && optimizeEnable == 1) {
                    val nickTvHeight = ScreenUtils2.dpToPx(281)
                    // Example at density 3: container 2000px minus 843px, 228px and a 30px margin
                    // gives 899px.
                    val heightValue = viewModel.containerHeight - nickTvHeight - ScreenUtils2.dpToPx(76f) -
                            ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin)
                    height = heightValue.toInt()
                }
                HeightInfo(height = height)
            }
        }
    }

    /**
     * Declared below its use but set during object initialization, so it is ready before any call.
     * It is read only once.
     */
    private val optimizeSettingValue: Int? =
        LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_HEIGHT_OPTIMIZE_ENABLE.value

    /**
     * Converted from dp once at initialization, so later density changes are not reflected.
     */
    private val nonFullScreenHeight: Int =
        ScreenUtils2.dpToPxInt(478f)

    private val fullScreenHeight: Int =
        ScreenUtils2.dpToPxInt(528f)

    override fun getText(): String {
        return "AudioCommonHeightTorlaRexAdjustStrategy"
    }
}
