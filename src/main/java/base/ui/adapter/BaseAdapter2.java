/*
 * An abstract LoadMoreAdapter that subclasses fill through addDataList. Load-more start and finish
 * call the inherited loading and reset methods, and getShowFooter reads the inherited showLoadMore
 * flag.
 */
package base.ui.adapter;

import java.util.List;

import app.feed.adapter.LoadMoreAdapter;

public abstract class BaseAdapter2 extends LoadMoreAdapter {

    public interface ListAdapterCallback {
    }

    public abstract void addDataList(List<?> list);

    public boolean getShowFooter() {
        return showLoadMore;
    }

    public void onLoadMoreStart() {
        showLoadMoreLoading();
    }

    public void onLoadMoreFinished() {
        resetLoadMoreState();
    }
}
