/*
 * Drives a seek bar that sets what share of the available height the barrage may occupy, and shows
 * a line-count label next to the title. Progress 0–100 maps linearly onto the range from
 * minBarrageArea up to 100 percent. progressOf turns a stored area into progress, and
 * onProgressChanged writes progress back into the shared setting. updateMinArea recomputes the
 * minimum from the current font, using half of 360dp for vertical streams and three quarters of
 * the screen height otherwise.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import app.common.util.CoroutineUtils
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import live.vsdanmaku.style.BarrageSettings
import app.live.config2.BarrageStyle
import live.vs.barrage.filter.AbstractSeekBarSettingView
import live.vs.barrage.filter.VSBarrageSettingDataContext

class VSBarrageSettingAreaSeek @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AbstractSeekBarSettingView(context, attrs, 0) {

    /**
     * Kept in the companion, so all instances share one minimum and the latest updateMinArea call
     * overwrites it.
     */
    companion object {

        // Smallest selectable display area in percent of the available height.
        var minBarrageArea: Float = 10f
            set(value) {
                field = value
            }
    }

    var areaLabel: TextView? = null

    init {
        updateMinArea()

        areaLabel = TextView(context).apply {
            setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_40))
            textSize = 10f

            val area = VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.barrageArea
            text = "(${computeLineCount(area)}行)"
        }

        // Places the label to the right of the title view, vertically aligned with it.
        addView(areaLabel, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToRight = R.id.title
            topToTop = R.id.title
            bottomToBottom = R.id.title
            leftMargin = 6.dpToPxInt()
        })
    }

    override val title: kotlin.String
        get() = "显示区域"

    override fun progressOf(barrageSetting: BarrageStyle): Int {
        updateMinArea()
        // A stored area below the minimum is raised and saved, e.g. 0.05 with a minimum of 10
        // becomes 0.10.
        if (barrageSetting.barrageArea * 100 < minBarrageArea) {
            barrageSetting.barrageArea = minBarrageArea / 100
            saveSetting(barrageSetting)
        }

        areaLabel?.text = "(${computeLineCount(barrageSetting.barrageArea)}行)"

        // With a minimum of 10 and an area of 0.55, this gives (55 - 10) / 0.9 = 50.
        return CoroutineUtils.roundToInt((barrageSetting.barrageArea * 100 - minBarrageArea) / ((100 - minBarrageArea) / 100f))
    }

    override fun onProgressChanged(progress: Int) {
        // Inverse of progressOf: progress 50 with a minimum of 10 gives (45 + 10) / 100 = 0.55.
        // This assigns the value in place and does not call saveSetting.
        val value = (progress * ((100 - minBarrageArea) / 100f) + minBarrageArea) / 100
        VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.barrageArea = value
        areaLabel?.text = "(${computeLineCount(value)}行)"
    }

    override fun formatHint(progress: Int): String {
        val hint = progress * ((100 - minBarrageArea) / 100f) + minBarrageArea
        return CoroutineUtils.roundToInt(hint).toString() + "%"
    }

    // Number of barrage lines that fit into the given share of the available height.
    fun computeLineCount(barrageArea: Float?): Int {
        val barrageSetting = VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value
        // Falls back to one line when there is no setting or no area.
        if (barrageSetting == null || barrageArea == null) return 1
        // Integer division by textSize1 drops any partial line.
        return (barrageArea * (if (VSBarrageSettingDataContext.getInstance()?.isVerticalStream?.value == true) 0.5f * 360f.dpToPxInt() else 0.75f * ScreenUtils2.getSystemScreenHeight())).toInt() / BarrageSettings(barrageArea, barrageSetting.fontSize, barrageSetting.alpha, barrageSetting.isGiftOpen, barrageSetting.speed, barrageSetting.isMaskEnable).sizes.textSize1
    }

    fun updateMinArea() {
        val barrageSetting = VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value ?: return
        val limitedLineCount = 1

        val lineCount = BarrageSettings(barrageSetting.barrageArea, barrageSetting.fontSize, barrageSetting.alpha, barrageSetting.isGiftOpen, barrageSetting.speed, barrageSetting.isMaskEnable).sizes.textSize1

        val totalLines = lineCount * limitedLineCount
        // Gives the area, in percent, that holds exactly one textSize1 unit; for example, 40px on
        // an 800px height gives 5.
        minBarrageArea = if (VSBarrageSettingDataContext.getInstance()?.isVerticalStream?.value == true) totalLines / (0.5f * 360f.dpToPxInt()) * 100 else totalLines / (0.75f * ScreenUtils2.getSystemScreenHeight()) * 100
    }
}
