/*
 * Holds pairs of scoped view model and disposable. bind obtains two, shares each under a key
 * derived from the data center's hash, and records them; unbind disposes them all.
 */
package app.room.subscription

import android.annotation.SuppressLint
import app.event3.CompletableViewModel
import app.event3.scopedViewModel
import app.event3.share
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

class SubscriptionHub {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * bind only appends, so binding twice without unbind leaves four entries.
     */
    val subscriptions = mutableListOf<Pair<CompletableViewModel, Disposable>>()

    @SuppressLint("CheckResult")
    fun bind(dataCenter: DataCenter) {
        // When the patch proxy handles the call, nothing is obtained or recorded.
        if (PatchProxy.proxy(
                arrayOf(dataCenter),
                this,
                changeQuickRedirect,
                false,
                48565
            ).isSupported
        ) {
            return
        }
        scopedViewModel(SubscriptionHubProviderB).let {
            // Int addition wraps on overflow; a hash of 10 gives key 483071982.
            share(it.first, dataCenter.hashCode() + 483071972)
            subscriptions.add(it)
        }
        scopedViewModel(SubscriptionHubProviderA).let {
            // A hash of 10 gives key -1897823376.
            share(it.first, dataCenter.hashCode() - 1897823386)
            subscriptions.add(it)
        }
    }

    fun unbind() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                48566
            ).isSupported
        ) {
            return
        }
        // Disposes every entry and clears the list, so a later bind starts from an empty list.
        subscriptions.forEach { it.second.dispose() }
        subscriptions.clear()
    }
}
