package app.base.paging.listing.status

import androidx.lifecycle.MutableLiveData
import app.loading.LoadState

/**
 * The states of one paged listing as its view model keeps them (FeedViewModel.createStateHolder):
 * the load state of the current request, the loading status shown by the list, whether the list is
 * empty, whether it has more pages, and the trigger that a retry posts true to.
 */
class ListingStatus(
    @JvmField val loadingState: MutableLiveData<LoadState>,
    @JvmField val loadingStatus: MutableLiveData<LoadState>,
    @JvmField val emptyState: MutableLiveData<Boolean>,
    @JvmField val hasMore: MutableLiveData<Boolean>,
    @JvmField val retryTrigger: MutableLiveData<Boolean>
)
