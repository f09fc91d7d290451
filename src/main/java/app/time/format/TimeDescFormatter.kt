/*
 * Turns a comment's creation time into relative time text, using the foreground activity when
 * there is one and the application otherwise.
 */
package app.time.format

import app.comment.model2.Comment
import app.thread2.ForegroundTracker
import app.text.TimeFormatter
import com.ss.android.ugc.aweme.app.AwemeApplication

object TimeDescFormatter {

    @JvmStatic
    @JvmName("formatCreateTime")
    fun Comment.getTimeDescReal(): String {
        val currentActivity =
            ForegroundTracker.getCurrentActivity() ?: AwemeApplication.getApplication()
        // createTime is in seconds and is widened to Long before scaling, so 90 becomes 90000 ms.
        return TimeFormatter.formatRelativeTime(
            currentActivity,
            createTime.toLong() * 1000L
        )
    }
}
