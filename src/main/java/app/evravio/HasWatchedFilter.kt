/*
 * Returns true when the item's aid is in EvraVioAwemeManager.watchedAwemeIds.
 */
package app.evravio

import com.ss.android.ugc.aweme.feed.model.Aweme

object HasWatchedFilter : (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return EvraVioAwemeManager.watchedAwemeIds.contains(aweme.aid)
    }
}
