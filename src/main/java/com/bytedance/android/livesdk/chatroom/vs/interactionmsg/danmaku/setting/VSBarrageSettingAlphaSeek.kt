/*
 * Binds a seek bar to the barrage alpha held in the shared VSBarrageSettingDataContext. progressOf
 * turns a stored alpha into a bar position, onProgressChanged writes a position back as alpha, and
 * formatHint labels the position with its alpha as a percentage.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting

import android.content.Context
import android.util.AttributeSet
import app.common.util.CoroutineUtils
import app.live.config2.BarrageStyle
import live.vs.barrage.filter.AbstractSeekBarSettingView
import live.vs.barrage.filter.VSBarrageSettingDataContext

// Progress 0..100 maps linearly onto an alpha of 20..100.
class VSBarrageSettingAlphaSeek @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AbstractSeekBarSettingView(context, attrs, 0) {

    override val title: kotlin.String
        get() = "不透明度"

    override fun progressOf(barrageSetting: BarrageStyle): Int {
        // This is the inverse of the write below: an alpha of 60 gives (60 - 20) / 0.8 = 50.
        return CoroutineUtils.roundToInt((barrageSetting.alpha - 20f) / 0.8f)
    }

    override fun onProgressChanged(progress: Int) {
        VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.alpha = progress * 0.8f + 20
    }

    override fun formatHint(progress: Int): String {
        return CoroutineUtils.roundToInt(progress * 0.8f + 20f).toString() + "%"
    }
}
