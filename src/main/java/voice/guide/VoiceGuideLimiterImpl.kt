package voice.guide

import android.content.Context
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.Calendar

/**
 * 语音引导展示限制器实现
 */
internal class VoiceGuideLimiterImpl : VoiceGuideLimiter {
    /**
     * 各样式语音引导已展示记录
     */
    private val shownRecord =
        AwemeApplication.getApplication()
            .getSharedPreferences("voice_guide_shown_record", Context.MODE_PRIVATE)
    /**
     * Kept as one shared editor, so values staged by one method are committed by the next apply on
     * it.
     */
    private val shownRecordEditor = shownRecord.edit()

    /**
     * 语音引导展示计数
     */
    private val countRecord = AwemeApplication.getApplication()
        .getSharedPreferences("voice_guide_count_record", Context.MODE_PRIVATE)
    private val countRecordEditor = countRecord.edit()

    private var maxCount: Int// 每日最大展示次数
    private var todayCount: Int // 今日已展示次数

    init {
        // Read once at construction and never written here, so the default of 10 applies unless
        // the stored value is already present.
        maxCount = countRecord.getInt("max_count", 10)
        todayCount = countRecord.getInt("today_count", 0)
    }

    override fun hasQuotaLeft(): Boolean {
        // 新的一天重置当日展示数据
        if (isNewDay()) {
            // The count is reset before the comparison below, so the first call of a new day
            // starts from zero.
            setTodayCount(0)
        }
        return todayCount < maxCount
    }

    override fun shouldShow(style: VoiceGuideStyle): Boolean {
        // 无限展示的场景
        if (style.isUnlimited) {
            // Unlimited styles skip both the quota and the shown record, so they never add to
            // todayCount.
            return true
        } else {
            // 超过当日展示限制（新的一天先重置）
            if (!hasQuotaLeft()) {
                return false
            }
        }
        val styleId = style.styleId.toString()
        if (shownRecord.getBoolean(styleId, false)) {
            // 当前场景已展示过
            return false
        }
        // Only the first showing of a style in a cycle is counted.
        setTodayCount(todayCount + 1)
        // With 7 styles already stored, 7 + 1 reaches 8: the record is cleared instead of adding
        // this style, so every style can show again.
        if (isAllShown()) { // 所有场景都展示过了
            shownRecordEditor.clear().apply()
        } else {
            shownRecordEditor.putBoolean(styleId, true).apply()
        }
        // 当前场景第一次展示
        return true
    }

    private fun isNewDay(): Boolean {
        val lastDay = countRecord.getInt("day", 0)
        // The stored default 0 never matches a day of month (1–31), so the first call counts as a
        // new day.
        val curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val newDay = curDay != lastDay
        if (newDay) {
            countRecordEditor.putInt("day", curDay) // 由随后的 setTodayCount 一并提交
        }
        return newDay
    }

    private fun setTodayCount(count: Int) {
        todayCount = count
        countRecordEditor.putInt("today_count", count).apply()
    }

    // 已展示的样式数加上当前样式达到 8 个即视为全部展示过
    private fun isAllShown() = shownRecord.all.size + 1 >= 8
}
