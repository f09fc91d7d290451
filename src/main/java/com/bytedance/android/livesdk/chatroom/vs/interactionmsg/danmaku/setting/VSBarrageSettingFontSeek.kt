/*
 * Maps a four-position seek bar to the barrage font size. Each time a position is converted, it
 * picks the portrait or landscape FontSize variant from isVerticalStream. Changes are written to
 * the shared setting, and the setting is then reassigned so the new size is posted.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting

import android.content.Context
import android.util.AttributeSet
import app.live.config2.BarrageStyle
import app.live.config2.FontSize
import live.vs.barrage.filter.AbstractSeekBarSettingView
import live.vs.barrage.filter.VSBarrageSettingDataContext

class VSBarrageSettingFontSeek @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AbstractSeekBarSettingView(context, attrs, 0) {

    override val title: kotlin.String
        get() = "字号"

    override fun progressOf(barrageSetting: BarrageStyle): Int {
        // The stored level is used directly as the position, so it is expected to lie within 0..3.
        return barrageSetting.getFontSize().level
    }

    override fun onProgressChanged(progress: Int) {
        val barrageSetting = VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value
        barrageSetting?.setFontSize(progress.toFontSize())
        // Re-post the setting so observers pick up the new font size.
        VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value = barrageSetting
    }

    override fun formatHint(progress: Int): String {
        return progress.toFontSize().des
    }

    /**
     * This is the highest position, so positions run from 0 to 3.
     */
    override val stepCount: Int
        get() = 3

    fun Int.toFontSize(): FontSize {
        val portrait = VSBarrageSettingDataContext.getInstance()?.isVerticalStream?.value == true
        return when(this) {
            0 -> if (portrait) FontSize.VS_PORTRAIT_SMALL else FontSize.SMALL
            1 -> if (portrait) FontSize.VS_PORTRAIT_MID else FontSize.MID
            2 -> if (portrait) FontSize.VS_PORTRAIT_BIG else FontSize.BIG
            // Positions outside 0..3 fall back to FontSize.MID whatever the orientation.
            3 -> if (portrait) FontSize.VS_PORTRAIT_LARGE else FontSize.LARGE
            else -> FontSize.MID
        }
    }
}
