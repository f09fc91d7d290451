/*
 * Receives each card list from the view model's cardsLiveData, stores it on the fragment and hands
 * it to the adapter along with the view model's pageIndex.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard

/**
 * Observes the channel's cards and hands them to the fragment's adapter.
 */
class ChannelItemsObserver<T>(
    private val fragment: ChannelFragment
) : Observer<T> {
    /**
     * T is unchecked, so the value must really be a card list for the casts to succeed.
     */
    override fun onChanged(items: T) {
        if (PatchProxy.proxy(
                arrayOf<Any>(items as List<GeneralCard>),
                this,
                changeQuickRedirect,
                false,
                132510
            ).isSupported
        ) {
            return
        }
        // The status view is reset before the cards are shown. pageIndex falls back to 0 when the
        // fragment has no view model.
        fragment.statusView?.reset()
        fragment.items = items
        fragment.adapter?.updateItems(
            items as List<GeneralCard?>,
            fragment.viewModel?.pageIndex ?: 0
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
