package app.search.hotspot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import java.util.ArrayList;
import java.util.List;

import app.log2.data.DataCallback;
import app.search.model.SearchParam;
import app.search.result.holder.BottomPaddingRecyclerAdapter;

/**
 * A search tab that shows one list: the subclass makes its adapter (initAdapter) and presenter
 * (initPresenter); this base asks the presenter for the first page of the tab's keyword when the
 * view is made, for the next page when the list is scrolled to its end, and puts the pages it
 * hears into the adapter. The first time the tab becomes visible it calls onFirstShow.
 */
public abstract class SearchBaseListFragment<T> extends SearchTabFragment implements DataCallback<T> {
    /** The keyword of the tab's search ("" on the guide page); the adapters take it. */
    public String pageConfig = "";
    /** Where the search came from (SearchParam.getSearchFrom()). */
    public int searchSource;
    public BottomPaddingRecyclerAdapter<T> adapter;
    public BaseListPresenter presenter;
    public RecyclerView recyclerView;
    private boolean shown;

    public abstract void initAdapter();

    public abstract void initPresenter();

    public abstract void setKeyword(String keyword);

    public abstract String getGuideEventName();

    public abstract boolean shouldShowGuide();

    public abstract String getTabKey();

    public abstract void onFirstShow();

    public void setAdapter(BottomPaddingRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public BottomPaddingRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * The arguments of a page request of the given type (REFRESH or LOAD_MORE) that the loader
     * reads: the type, the keyword, the pull-refresh flag (1) and the correction type (0).
     */
    public Object[] requestArgs(int type) {
        return new Object[]{type, pageConfig, 1, 0};
    }

    public void setPresenter(BaseListPresenter presenter) {
        this.presenter = presenter;
    }

    public BaseListPresenter getPresenter() {
        return presenter;
    }

    public boolean isViewValid() {
        return isAdded() && getView() != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchParam param = getSearchParam();
        if (param != null) {
            pageConfig = param.getKeyword() == null ? "" : param.getKeyword();
            searchSource = param.getSearchFrom();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initPresenter();
        recyclerView.setAdapter(adapter);
        setKeyword(pageConfig);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && presenter != null && presenter.hasMoreData()
                        && !presenter.isLoading()) {
                    presenter.fetchData(requestArgs(BaseListPresenter.LOAD_MORE));
                }
            }
        });
        if (presenter != null) {
            presenter.fetchData(requestArgs(BaseListPresenter.REFRESH));
        }
        if (getUserVisibleHint()) {
            notifyShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            notifyShown();
        }
    }

    private void notifyShown() {
        if (!shown) {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unbindView();
        }
        recyclerView = null;
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshSuccess(List<T> list, boolean hasMore) {
        if (isViewValid() && adapter != null) {
            adapter.setItems(list);
            adapter.setShowLoadMore(hasMore);
        }
    }

    @Override
    public void onRefreshError(Exception e) {
        if (isViewValid() && adapter != null) {
            adapter.setShowLoadMore(false);
        }
    }

    @Override
    public void onRefreshEmpty() {
        if (isViewValid() && adapter != null) {
            adapter.setItems(new ArrayList<>());
            adapter.setShowLoadMore(false);
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void onLoadMoreSuccess(List<T> list, boolean hasMore) {
        // The presenter hands over the loader's whole list, the new page included.
        onRefreshSuccess(list, hasMore);
    }

    @Override
    public void onLoadMoreError(Exception e) {
        if (isViewValid() && adapter != null) {
            adapter.setShowLoadMore(false);
        }
    }

    @Override
    public void onDataLoaded(List<T> list, boolean hasMore) {
        onRefreshSuccess(list, hasMore);
    }

    @Override
    public void onLoadLatestError(Exception e) {
        onRefreshError(e);
    }
}
