/*
 * Accepts a feed item exactly when HighQualityAwemeFilter accepts it.
 */
package app.evravio

import com.ss.android.ugc.aweme.feed.model.Aweme

object CandidateFilter : (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return HighQualityAwemeFilter(aweme)
    }
}
