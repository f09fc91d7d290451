package app.live.gift.panel

import android.text.TextUtils
import app.gift.item.ItemBase
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.Calendar

/**
 * [SweepTimerConsumer] updates the daily sweep records of the widget's panel item.
 * <p>
 * 1. it only works when the panel is flagged as located, and clears that flag
 * 2. it records the sweep day, or the sweep count when the record is of the same day
 * 3. it loads the sweep icon unless the daily sweep count has been reached
 *
 * @param widget    [GiftSendViewHolder]
 * @param panel     [ItemBase] the current panel
 */
class SweepTimerConsumer<T>(private val widget: GiftSendViewHolder, private val panel: ItemBase<*>) : Consumer<Long> {
    override fun accept(t: Long) {
        // When a patch redirect is installed and reports the call as handled, the patched code
        // replaces this body entirely.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 62591).isSupported) {
            return
        }
        if (panel.located) {
            // The flag is cleared before any early return, so each located event is handled at
            // most once even if nothing is recorded.
            panel.located = false
            val gift: ItemBase<*> = widget.mPanel ?: return
            if (gift.isActive) {
                return
            }
            val timeRecordSettingValue: MutableMap<String, String> = LiveSettingKeys2.LIVE_GIFT_SWEEP_TIME_RECORD.getValue()
            val countRecordSettingValue: MutableMap<String, String> = LiveSettingKeys2.LIVE_GIFT_SWEEP_COUNT_RECORD.getValue()
            // Only the day of the month is compared, so a record from the same date in an earlier
            // month counts as today.
            val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH].toString()

            val giftId = gift.id.toString()
            val sweeptime = timeRecordSettingValue[giftId]
            if (sweeptime == null) {
                // user sends sweep gift for the first time
                widget.recordSweepTime(currentDay, timeRecordSettingValue, countRecordSettingValue)
            } else {
                // There exists such sweep time record
                if (sweeptime != currentDay) {
                    // if the record is expired (not the same day)
                    widget.recordSweepTime(currentDay, timeRecordSettingValue, countRecordSettingValue)
                } else {
                    val countObj = countRecordSettingValue[giftId]
                    if (!TextUtils.isEmpty(countObj)) {
                        // A stored count that is not a whole number makes toInt throw here;
                        // reaching the daily limit skips both recording and the icon.
                        if ((countObj?.toInt() ?: 0) >= LiveSettingKeys.LIVE_GIFT_SWEEP_COUNT_DAY.value) {
                            // Also if the total sending count of the same gift exceeds the predefined count one day
                            // SweepWebp won't show up
                            return
                        }
                        // The current stored count is passed on unchanged; recordSweepCount gets
                        // "0" when no count is stored yet.
                        widget.increaseSweepCount(countObj.toString(), countRecordSettingValue)
                    } else {
                        widget.increaseSweepCount("0", countRecordSettingValue)
                    }
                }
            }
            // Reached on first send, on a new day, or while today's count is under the limit.
            widget.loadSweepIcon()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
