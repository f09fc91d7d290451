/*
 * Answers two questions for the AI danmaku feature from a DataCenter: whether the user's AI
 * danmaku switch is on, and whether the current room may show AI barrage at all. Both look up the
 * VsPlayerContext for that DataCenter. Each method first asks PatchProxy, and a supported result
 * is returned in place of the body.
 */
package app.live.danmaku.gift

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.VsPlayerContext
import app.live.feature.LiveFeatureFlags
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import live.util.VideoModelParser

object AiBarrageHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A missing player context or a missing orientation value counts as not vertical.
     */
    private fun isVerticalVideo(dataCenter: DataCenter): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 51056)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value ?: false
    }

    fun isAiDanmakuEnabled(dataCenter: DataCenter): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 51058)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only a non-vertical video with pad layout off reads the landscape setting; vertical
        // video, or pad layout on, reads the portrait one. For example vertical=false with
        // pad=true still reads VS_BARRAGE_PORTRAIT_SETTING.
        val isVertical = isVerticalVideo(dataCenter)
        if (!isVertical && !LiveFeatureFlags.isPadLayoutEnabled()) {
            return LiveSettingKeys2.VS_BARRAGE_SETTING.value.isAIDanmakuEnable
        }
        return LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.value
            .isAIDanmakuEnable
    }

    fun isAiBarrageAllowed(dataCenter: DataCenter?): Boolean {
        var isBlank = false
        val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 51057)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The first failing check returns false: the global switch, a player context, a VS video
        // that is not a replay, an episode whose isSupportAIDanmaku is exactly true (null counts
        // as false), and last a non-empty video ref parsed from the episode's playVideoModel.
        if (!LiveConfigSettingKeys.LIVE_VS_AI_BARRAGE_ENABLE.value) {
            return false
        }
        val playerContext = VsPlayerContext.findByCenter(dataCenter) ?: return false
        val isVsVideo = playerContext.isVSVideo
        if (isVsVideo == null || !isVsVideo.value || playerContext.isVSVideoReplay.value ||
            playerContext.episode?.value?.isSupportAIDanmaku != true
        ) {
            return false
        }
        val playVideoModel = VideoModelParser.parseVideoModel(
            playerContext.episode?.value?.playVideoModel
        )?.getVideoRefStr(-1)
        isBlank = playVideoModel.isNullOrEmpty()
        return !isBlank
    }
}
