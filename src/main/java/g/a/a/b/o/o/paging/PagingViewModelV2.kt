/*
 * Holds the observable state of a paged list: network and refresh load states plus empty, has-more
 * and retry flags. Each holder starts with no value set.
 */
package g.a.a.b.o.o.paging

import androidx.lifecycle.MutableLiveData
import app.loading.LoadState
import app.common.util.viewmodel.BaseViewModel

data class PagingViewModelV2(
    val networkState: MutableLiveData<LoadState> = MutableLiveData(),
    val refreshState: MutableLiveData<LoadState> = MutableLiveData(),
    val empty: MutableLiveData<Boolean> = MutableLiveData(),
    val hasMore: MutableLiveData<Boolean> = MutableLiveData(),
    val retry: MutableLiveData<Boolean> = MutableLiveData()
) : BaseViewModel()
