/*
 * Passes each hasMoreLiveData value to the fragment's updateLoadMore, which stores it and, when it
 * is false, switches the footer to its end state.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Forwards the load-more state to the fragment.
 */
class LoadingStateObserver<T>(
    private val fragment: ChannelFragment
) : Observer<T> {
    /**
     * The value is cast to Boolean, so this observer only fits Boolean LiveData.
     */
    override fun onChanged(loadMore: T) {
        if (PatchProxy.proxy(
                arrayOf<Any>(loadMore as Boolean),
                this,
                changeQuickRedirect,
                false,
                132511
            ).isSupported
        ) {
            return
        }
        fragment.updateLoadMore(loadMore)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
