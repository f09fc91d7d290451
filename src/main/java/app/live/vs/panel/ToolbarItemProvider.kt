/*
 * Declares the provider contract for three button lists and holds shared filter logic.
 * hasMultipleQualities decides whether there is more than one quality to choose from, checking
 * replay first, then VS video, then the room's own stream data. getToolbarFilter returns a
 * predicate keyed on button ordinals. It reads player state, settings and feature flags each time
 * it runs, so one predicate follows later state changes.
 */
package app.live.vs.panel

import android.content.Context
import app.common.util.vsCompatRoomSafety
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.util.VideoModelParser

/**
 * 工具栏按钮提供者
 * 
 * 职责：根据不同场景提供不同的工具栏按钮配置
 */
/**
 * Interface for providing toolbar buttons.
 * Different implementations handle various scenarios (landscape, portrait, TA, etc.)
 */
interface ToolbarItemProvider {
    
    fun getDefaultButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem>
    
    fun getLandscapeButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem>
    
    fun getExtendedButtons(context: Context, dataCenter: DataCenter): List<ToolbarItem>
    
    object ToolbarFilters {
        fun hasMultipleQualities(provider: ToolbarItemProvider, dataCenter: DataCenter): Boolean {
            val player = VsPlayerContext.findByCenter(dataCenter)
            // Replay is checked before VS video, so a player that reports both uses the replay
            // stream address list: two addresses give true, one gives false.
            return if (player?.isVSVideoReplay?.value == true) {
                (VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.video?.replayStreamUrl?.streamAddrList?.size ?: 0) > 1
            } else if (player?.isVSVideo?.value == true) {
                val playVideoModel = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.playVideoModel
                // A null model from the parser, or a null resolution list, counts as zero
                // resolutions.
                val videoModel = VideoModelParser.parseVideoModel(playVideoModel)

                (videoModel?.supportResolutions?.size ?: 0) > 1
            } else {
                // When neither replay nor VS video is reported, the room stored under "data_room"
                // decides; a missing room gives false.
                val room = dataCenter.get("data_room") as Room?
                if (room?.isMultiPullDataValid == true) {
                
                    (room.streamUrl?.qualityList?.size ?: 0) > 1
                } else {
                
                    (room?.streamUrl?.qualities?.size ?: 0) > 1
                }
            }

        }

        // The numbers below are ToolbarButton ordinals.
        fun getToolbarFilter(provider: ToolbarItemProvider, dataCenter: DataCenter): (ToolbarItem) -> Boolean {
            return { item ->
                val btn = item.button
                if (btn is ToolbarItem2.LocalIcon) {
                    when (btn.icon.ordinal) {
                        // Ordinal 7 gives true only for vertical video; a missing player gives
                        // false.
                        7 -> VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true
                        13, 150 -> false
                        14 -> {
                            // The setting is read, but the button stays hidden.
                            LiveConfigSettingKeys.VS_ENABLE_VIDEO_DOWNLOAD_ENTRANCE.value
                            false
                        }
                        15 -> {
                            val player = VsPlayerContext.findByCenter(dataCenter)
                            // Ordinal 15 needs vertical video that is not a replay; a missing
                            // replay value counts as not a replay.
                            player?.isVerticalVideo?.value == true &&
                                VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.value != true
                        }
                        20 -> {
                            // The share flag is read, but the button stays hidden.
                            dataCenter.vsCompatRoomSafety()?.roomAuthStatus?.showShare
                            false
                        }
                        // Here a missing player gives true, the opposite of ordinal 7.
                        22, 25 -> VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value != true
                        146 -> {
                            // Ordinal 146 is considered only for vertical video or the pad layout,
                            // and then only when more than one quality exists.
                            if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true ||
                                LiveFeatureFlags.isPadLayoutEnabled()
                            ) {
                                hasMultipleQualities(provider, dataCenter)
                            } else {
                                false
                            }
                        }
                        166 -> LiveSettingKeys.LIVE_GIFT_CONSUME_REMIND_CONFIG.value.enabled
                        else -> true
                    }
                } else {
                    // Items that are not local icons always give true here.
                    true
                }
            }
        }
    }
}
