package app.live.feed.list.status

import androidx.lifecycle.MutableLiveData

/**
 * The status of one feed view model (FeedViewModel.statusHolder): the status code it exposes as
 * getStatusLive(), bound to the feed's data manager with FeedDataManager.bindStatus.
 */
class FeedViewModelStatus {
    @JvmField
    val statusLive = MutableLiveData<Int>()
}
