package app.feed.model

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * List helpers for pages of awemes.
 */
object AwemeModel {

    /**
     * The items of [newItems] whose aid is not yet in [current] (nor earlier in [newItems]), in
     * their order, so an appended page adds no duplicates.
     */
    @JvmStatic
    fun removeRepeat(newItems: List<Aweme>?, current: List<Aweme>): List<Aweme> {
        if (newItems.isNullOrEmpty()) return emptyList()
        val seen = current.mapNotNullTo(HashSet()) { it.aid }
        return newItems.filter { it.aid == null || seen.add(it.aid) }
    }
}
