/*
 * Maps seek positions to PlaybackSpeed levels in the shared barrage setting and shows each level's
 * des as the hint.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting

import android.content.Context
import android.util.AttributeSet
import app.live.config2.BarrageStyle
import app.live.config2.PlaybackSpeed
import live.vs.barrage.filter.AbstractSeekBarSettingView
import live.vs.barrage.filter.VSBarrageSettingDataContext

class VSBarrageSettingSpeedSeek @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AbstractSeekBarSettingView(context, attrs, 0) {

    override val title: kotlin.String
        get() = "速度"

    override fun progressOf(barrageSetting: BarrageStyle): Int {
        return barrageSetting.getSpeed().level
    }

    override fun onProgressChanged(progress: Int) {
        // Updates the current setting object in place; unlike the font seek, value is not
        // reassigned.
        VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.setSpeed(PlaybackSpeed.fromLevel(progress))
    }

    override fun formatHint(progress: Int): String {
        return PlaybackSpeed.fromLevel(progress).des
    }

    /**
     * One less than the number of speeds, so the positions cover every level index; for example,
     * five speeds give 0..4.
     */
    override val stepCount: Int
        get() = PlaybackSpeed.values().size - 1
}
