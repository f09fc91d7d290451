/*
 * Decides whether a chat message passes a colored-barrage check, based on the message's color
 * values and a setting cached in colorDanmakuEnabled. refresh reads that setting from the portrait
 * or the general barrage setting, depending on video orientation and pad layout. The base class
 * calls refresh on construction and on every settings event. shouldShow returns true only when
 * colored barrage is switched off, a player context exists, the message is a real (not fake
 * self-sent) VSChatMessage, and at least one of its colors is not white.
 */
package app.vs.barrage.filter

import app.prefs.LiveSettingKeys2
import app.live.feature.LiveFeatureFlags
import app.live.message.VSChatMessage
import app.live.room.VsPlayerContext
import app.prefs.LivePluginProperties
import app.common.util.CoroutineUtils
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import com.bytedance.android.livesdk.message.model.CommentEffectType
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import java.util.Locale

//彩色弹幕
class ColorDanmakuFilter(mDataCenter: DataCenter): BaseDanmakuFilter(mDataCenter) {

    /**
     * Captured once; when it is null, the color check below always yields false.
     */
    val vsDataContext: VsPlayerContext? = VsPlayerContext.findByCenter(mDataCenter)
    /**
     * This initializer runs after the base constructor's refresh call and resets the value to
     * false, which is why the init block below calls refresh again.
     */
    var colorDanmakuEnabled = false


    init {
        refresh()
    }

    override fun shouldShow(message: IMessage): Boolean {
        if(message !is VSChatMessage) return  false
        val msg = message as VSChatMessage
        if((msg.effectType == CommentEffectType.FOLLOW_FONT_COLOR.value) && !isColorRoleDanmuEnabled) {
            // The message itself is changed here: its colors become plain white before it is
            // rejected.
            msg.colorValues = CoroutineUtils.listOf("ffffff")
            return false
        }
        return if (!colorDanmakuEnabled && vsDataContext != null) {
            if(msg.isSelfSendFake) {
                return false
            }
            val colorValues: List<String> =  (msg.colorValues)
            if(colorValues.isNotEmpty()) {
                for(colorValue in colorValues) {
                    // Compared in lowercase so "FFFFFF" also counts as white; ["FFFFFF", "ff0000"]
                    // returns true on "ff0000", while ["FFFFFF"] falls through to false.
                    if(colorValue.lowercase(Locale.getDefault()) != "ffffff") {
                        return true
                    }
                }
            }
            false
        } else {
            false
        }
    }

    override fun refresh() {
        // Looked up from the data center because this also runs during the base class constructor
        val isVertical = (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value) ?: false
        // The portrait setting applies to vertical video or pad layout; otherwise the general
        // VS_BARRAGE_SETTING applies.
        colorDanmakuEnabled = if (isVertical || LiveFeatureFlags.isPadLayoutEnabled()) {
            val vsBarrageSetting = LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.value
            vsBarrageSetting.isColorDanmakuEnable
        } else {
            val vsBarrageSetting = LiveSettingKeys2.VS_BARRAGE_SETTING.value
            vsBarrageSetting.isColorDanmakuEnable
        }
    }
}
