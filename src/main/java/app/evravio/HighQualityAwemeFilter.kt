/*
 * Accepts a video only when its like count and its comment count both reach the thresholds in
 * EvraVioAwemeManager; missing statistics count as 0. Example: with thresholds of 1000 and 100, a
 * video with 5000 likes and 50 comments is rejected.
 */
package app.evravio

import com.ss.android.ugc.aweme.feed.model.Aweme

object HighQualityAwemeFilter : Function1<Aweme, Boolean> {

    override fun invoke(aweme: Aweme): Boolean {
        val diggCount = aweme.statistics?.diggCount ?: 0L
        if (diggCount >= EvraVioAwemeManager.diggThreshold) {
            val commentCount = aweme.statistics?.comemntCount ?: 0L
            if (commentCount >= EvraVioAwemeManager.commentThreshold) {
                return true
            }
        }
        return false
    }

}
