package app.time.format

import app.comment.model2.Comment
import app.thread2.ForegroundTracker
import appnav.TimeUtils
import com.ss.android.ugc.aweme.app.AwemeApplication

object TimeDescFormatter {

    @JvmStatic
    fun Comment.getTimeDescReal(): String {
        // Falls back to the application context when no activity is in the foreground.
        val currentActivity =
            ForegroundTracker.getCurrentActivity() ?: AwemeApplication.getApplication()
        return TimeUtils.formatCreateTime(
            currentActivity,
            createTime.toLong() * 1000L
        )
    }
}
