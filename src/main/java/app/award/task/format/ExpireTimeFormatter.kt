/*
 * Builds the localized expiry text for an individual task. formatExpireText checks its inputs,
 * picks the plain or the watch-progress string resource, and fills in the remaining time from
 * formatRemaining. formatRemaining shows whole days at or above one day and an HH:mm:ss clock
 * below it, using one shared formatter.
 */
package app.award.task.format

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.livesdk.individualtask.tasks.IndividualTaskManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ExpireTimeFormatter {
    @JvmField
    val oneDaySeconds = TimeUnit.DAYS.toSeconds(1L)

    @JvmField
    @SuppressLint("ConstantLocale")
    val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).also {
        // GMT keeps any time zone offset out, so the seconds are printed as a duration: 3725
        // seconds becomes 01:02:05.
        it.timeZone = TimeZone.getTimeZone("GMT")
    }

    fun formatExpireText(context: Context?, timeSeconds: Long?, progress: Boolean,
                         watchTimeTask: IndividualTaskManager.IndividualWatchTask?): String? {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(context, timeSeconds, (if (progress) 1 else 0).toByte(), watchTimeTask), this, changeQuickRedirect, false, 67178)
        if (redirect.isSupported) {
            return redirect.result as String?
        }
        // A null context, a null time or a negative time each give null instead of text.
        if (context == null || timeSeconds == null || timeSeconds < 0) {
            return null
        }

        // The progress form is used only when progress is true and a watch task is given.
        val text: String? = if (progress && watchTimeTask != null) {
            // 观看对应的时长和进度,这里以分钟为单位
            val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(watchTimeTask.totalTimeMs)
            val watchedMinutes = TimeUnit.MILLISECONDS.toMinutes(watchTimeTask.consumedTimeMs)

            // 已观看的时长不应该超过总时长，修正为不大于总时长
            val displayedWatchedMinutes = if (watchedMinutes > totalMinutes) totalMinutes else watchedMinutes
            // 还剩多久过期

            context.resources.getString(R.string.garvinia_individual_watch_task_expire_time,
                displayedWatchedMinutes.toString(), totalMinutes.toString(), formatRemaining(timeSeconds))
        } else {
            // 还剩多久过期
            context.resources.getString(R.string.garvinia_individual_task_expire_time, formatRemaining(timeSeconds))
        }
        return text
    }

    fun formatRemaining(timeSeconds: Long?): String? {
        val redirect = PatchProxy.proxy(arrayOf(timeSeconds), this, changeQuickRedirect, false, 67177)
        if (redirect.isSupported) {
            return redirect.result as String?
        }
        if (timeSeconds!! < 0L) {
            return null
        }
        // At 86400 seconds or more only whole days are shown: 90000 seconds gives 1 followed by 天,
        // dropping the remaining hours.
        return if (timeSeconds >= oneDaySeconds) {
            TimeUnit.SECONDS.toDays(timeSeconds).toString() + "天"
        } else {
            // 剩余时间,以时分秒为单位显示
            timeFormat.format(Date(TimeUnit.SECONDS.toMillis(timeSeconds)))
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
