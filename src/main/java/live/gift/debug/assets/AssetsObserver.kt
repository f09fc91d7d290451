/*
 * Forwards each new asset list from the observed LiveData to the owning DebugAssetsView's adapter;
 * updateItems then ignores null or empty lists.
 */
package live.gift.debug.assets

import android.util.Pair
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.resources.AssetsModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AssetsObserver(private val owner: DebugAssetsView) : Observer<List<Pair<AssetsModel, Boolean>>?> {
    override fun onChanged(t: List<Pair<AssetsModel, Boolean>>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 64185)
                .isSupported
        ) {
            // Updates are dropped while the owner has no adapter.
            if (owner.adapter != null) {
                owner.adapter!!.updateItems(t)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
