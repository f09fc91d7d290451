/*
 * Adapts BaseFeedViewModel to the source's request-provider interface, reading the view model's
 * fields on each call so the source gets their current values.
 */
package app.feed.tab;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.FeedDataSource;
import app.feed.room.data.FeedDataKey;

public class FeedStateAdapter implements FeedDataSource.FeedRequestProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseFeedViewModel viewModel;

    public FeedStateAdapter(BaseFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public FeedDataKey getRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59612);
        if (result.isSupported) {
            return (FeedDataKey) result.result;
        }
        // Goes through getRequest, so the source receives the cached key rather than a new one per
        // call.
        return viewModel.getRequest();
    }

    @Override
    public int getPageSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59609);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return viewModel.pageSize;
    }
    @Override
    public int getPageNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 59611);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reports the preload count that the view model stored as pageNumber.
        return viewModel.pageNumber;
    }

}
