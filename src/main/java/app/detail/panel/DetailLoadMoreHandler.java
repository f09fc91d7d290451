/*
 * Handles load-more requests for a detail panel. When the adapter reports no more items and a
 * load-more layout exists, it shows the no-more state and stops. In every other case it forwards
 * the request to the panel's itemSource, if one is set.
 */
package app.detail.panel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;

import app.feed.lifecycle.AwemeListHost;

public class DetailLoadMoreHandler implements AwemeListHost {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DetailFragmentPanel panel;

    public DetailLoadMoreHandler(DetailFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132158).isSupported) {
            return;
        }
        // If hasMore is false but the layout is null, the request still falls through to
        // itemSource.
        if (!this.panel.adapter.hasMore && this.panel.mLoadMoreLayout != null) {
            this.panel.mLoadMoreLayout.showNoMore();
            return;
        }
        AwemeListHost itemSource = this.panel.itemSource;
        if (itemSource != null) {
            itemSource.onLoadMore();
        }
    }
}
