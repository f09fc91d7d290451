package app.live.drawer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The live drawer's room list of one activity: the items loaded so far, page by page, and whether
 * more can be loaded; [clearFeeds] empties it so that the next load starts again.
 */
class FeedListViewModel : ViewModel() {
    val feeds = MutableLiveData<List<Any>>(emptyList())
    var hasMore = true
    var offset = 0

    fun setFeeds(items: List<Any>, hasMore: Boolean) {
        feeds.value = items
        offset = items.size
        this.hasMore = hasMore
    }

    fun appendFeeds(items: List<Any>, hasMore: Boolean) {
        val all = (feeds.value ?: emptyList()) + items
        feeds.value = all
        offset = all.size
        this.hasMore = hasMore
    }

    fun clearFeeds() {
        feeds.value = emptyList()
        offset = 0
        hasMore = true
    }
}
