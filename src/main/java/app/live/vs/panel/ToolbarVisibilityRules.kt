/*
 * Supplies two predicates over toolbar items that read the player for the data center each time
 * they run. The episode filter keys ordinals 11 and 13 on live state. The auto-switch filter keys
 * ordinal 13 on drama mode and the collect-entrance check.
 */
package app.live.vs.panel

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsCollectEntranceChecker
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 工具栏可见性规则
 * 
 * 职责：定义不同条件下按钮的可见性规则
 */
object ToolbarVisibilityRules {
    
    // The numbers below are ToolbarButton ordinals.
    fun getEpisodeModFilter(dataCenter: DataCenter): (ToolbarItem) -> Boolean {
        return { item ->
            val btn = item.button
            if (btn is ToolbarItem2.LocalIcon) {
                when (btn.icon.ordinal) {
                    // Both ordinals give true only when a player exists and explicitly reports
                    // that it is not live.
                    11, 13 -> 
                        isFlagDisabled(dataCenter)
                    else -> true
                }
            } else {
                true
            }
        }
    }
    
    fun getAutoSwitchFilter(dataCenter: DataCenter): (ToolbarItem) -> Boolean {
        return { item ->
            val btn = item.button
            if (btn is ToolbarItem2.LocalIcon && btn.icon.ordinal == 13) {
                val isDramaMode = isDramaMode(dataCenter)
                // True only when episodeType is 1 and the collect entrance is disabled.
                isDramaMode && !VsCollectEntranceChecker.isVsCollectEntranceEnabled(dataCenter)
            } else {
                true
            }
        }
    }
    
    private fun isFlagDisabled(dataCenter: DataCenter): Boolean {
        // A missing player or value defaults to live, so the result is false.
        return !(VsPlayerContext.findByCenter(dataCenter)?.isVSLive?.value ?: true)
    }
    
    /**
     * 判断是否为短剧模式（episodeMod.episodeType == 1）
     */
    private fun isDramaMode(dataCenter: DataCenter): Boolean {
        val episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
        return episode?.episodeMod?.episodeType == 1
    }
}
