package app.feed.mixbar

import app.feed.adapter.LoadMoreAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PanelRefreshBridge(val panel: MixBarPanel) : LoadMoreAdapter.AdapterListener {

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * The bar adapter's load-more request reloads the mix list through the panel.
     */
    override fun loadMore() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136430).isSupported) {
            return
        }
        MixBarPanel.refreshMixList(panel)
    }

}
