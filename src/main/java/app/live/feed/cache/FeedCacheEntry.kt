package app.live.feed.cache

import androidx.lifecycle.MutableLiveData
import live.challenge.HasVideoModel

/** The live state of one cached feed, which its data source posts and the view models follow. */
class FeedCacheEntry {
    /** The index of each page as it is loaded. */
    @JvmField
    val pageEvents = MutableLiveData<Int>()

    /** The item whose video the feed shows now. */
    @JvmField
    val videoModel = MutableLiveData<HasVideoModel>()

    /** The feed's load status code. */
    @JvmField
    val status = MutableLiveData<Int>()
}
