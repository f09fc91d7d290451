package com.ss.android.ugc.aweme.common.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

import app.common.paging.AbsPagingModel;
import app.list.model.DataCallback;
import app.log2.BaseModel;
import app.log2.BaseView;
import app.log2.source.AwemeDataSource;

/**
 * The presenter of a paged list. A request's first parameter is its load type (1 refresh, 2 the
 * newer items, 4 the next page, as in {@link AwemeDataSource}); the model fetches the page, and
 * when it is in, this presenter hands the model's whole item list to the bound view: a
 * {@link DataCallback} hears onRefreshData / onLoadMoreData and the rest of that set, an
 * {@link app.log2.data.DataCallback} onRefreshSuccess / onLoadMoreSuccess / onDataLoaded and the
 * rest of its set.
 * The model is {@link #view} (also {@link #mModel}), the bound view {@link #boundView} (also
 * {@link #mView}): the list screens name them both ways. A page that hands over its panel
 * (attachPanel) instead of binding it gets the results there.
 */
public class BaseListPresenter<T extends BaseModel> extends BasePresenter<T, BaseView> {
    public static final int REFRESH = 1;
    public static final int LOAD_LATEST = 2;
    public static final int LOAD_MORE = 4;

    /** The list model, the same object as {@link #view}. */
    public T mModel;

    /** The bound view, the same object as {@link #boundView}. */
    public BaseView mView;

    /** The panel that shows the list, when a screen hands it over. */
    public Object panel;

    /** The load type of the latest request that the model accepted. */
    public int listQueryType = REFRESH;

    @Override
    public void attachView(T model) {
        super.attachView(model);
        mModel = model;
    }

    @Override
    public void detachView() {
        super.detachView();
        mModel = null;
    }

    @Override
    public void bindView(BaseView v) {
        super.bindView(v);
        mView = v;
        onBindView();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        mView = null;
    }

    /** Called once a view has been bound. */
    public void onBindView() {
    }

    public void attachPanel(Object panel) {
        this.panel = panel;
    }

    /** The view that hears the results: the bound view, else the panel handed over, if it is one. */
    protected BaseView targetView() {
        if (boundView != null) {
            return boundView;
        }
        return panel instanceof BaseView ? (BaseView) panel : null;
    }

    /**
     * Sends the model's request (load type first); false when there is no model, a request is
     * still running or the model refuses the parameters. The view hears that loading started.
     */
    @Override
    public boolean dispatchEvent(Object... params) {
        int previous = listQueryType;
        listQueryType = params != null && params.length > 0 && params[0] instanceof Integer ? (Integer) params[0] : REFRESH;
        if (!super.dispatchEvent(params)) {
            listQueryType = previous;
            return false;
        }
        int type = listQueryType;
        BaseView v = targetView();
        if (v instanceof DataCallback) {
            if (type == LOAD_MORE) {
                ((DataCallback) v).onLoadMoreStart();
            } else {
                ((DataCallback) v).onRefreshStart();
            }
        } else if (v instanceof app.log2.data.DataCallback) {
            app.log2.data.DataCallback callback = (app.log2.data.DataCallback) v;
            if (type == LOAD_MORE) {
                callback.onLoadMoreStart();
            } else if (type == LOAD_LATEST) {
                callback.onLoadLatestStart();
            } else {
                callback.onRefreshStart();
            }
        }
        return true;
    }

    /** The same request as {@link #dispatchEvent}, under the name the feed screens use. */
    public boolean fetchData(Object... params) {
        return dispatchEvent(params);
    }

    /** Whether the model's request is running. */
    public boolean isLoading() {
        return view != null && view.loading;
    }

    /** Whether the model has a next page. */
    public boolean hasMoreData() {
        return hasMore(view);
    }

    /** Whether a next page can be asked for now: the model has more and is not loading. */
    public boolean canLoadMore() {
        return view != null && !view.loading && hasMore(view);
    }

    /** Replaces the model's item with the same id by the given one; true when there was one. */
    public boolean updateAweme(Aweme aweme) {
        List items = getItems(view);
        if (aweme == null || aweme.getAid() == null || items == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Aweme && aweme.getAid().equals(((Aweme) item).getAid())) {
                items.set(i, aweme);
                return true;
            }
        }
        return false;
    }

    /** Takes the item with the aweme's id out of the model's list; true when there was one. */
    public boolean removeAweme(Aweme aweme) {
        List items = getItems(view);
        if (aweme == null || items == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item == aweme || (item instanceof Aweme && aweme.getAid() != null
                    && aweme.getAid().equals(((Aweme) item).getAid()))) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The model's request finished: the view gets the whole list by the load type. */
    @Override
    public void onSuccess() {
        T model = view;
        BaseView v = targetView();
        if (model == null) {
            return;
        }
        List items = getItems(model);
        boolean more = hasMore(model);
        if (v instanceof app.log2.data.DataCallback) {
            app.log2.data.DataCallback second = (app.log2.data.DataCallback) v;
            boolean empty = items == null || items.isEmpty();
            if (listQueryType == LOAD_MORE) {
                if (empty) {
                    second.onLoadMoreEmpty();
                } else {
                    second.onLoadMoreSuccess(items, more);
                }
            } else if (listQueryType == LOAD_LATEST) {
                second.onDataLoaded(items, more);
            } else if (empty) {
                second.onRefreshEmpty();
            } else {
                second.onRefreshSuccess(items, more);
            }
            return;
        }
        if (!(v instanceof DataCallback)) {
            return;
        }
        DataCallback callback = (DataCallback) v;
        if (listQueryType == LOAD_MORE) {
            callback.onLoadMoreData(items, more);
            callback.onLoadMoreComplete(items, more);
            if (!more) {
                callback.onLoadMoreEnd();
            }
        } else {
            if (items == null || items.isEmpty()) {
                callback.onRefreshEmpty();
            } else {
                callback.onRefreshData(items, more);
            }
            callback.onRefreshComplete();
        }
    }

    /** Tells the view that the latest request failed. */
    @Override
    public void onError(Exception e) {
        BaseView v = targetView();
        if (v instanceof app.log2.data.DataCallback) {
            app.log2.data.DataCallback second = (app.log2.data.DataCallback) v;
            if (listQueryType == LOAD_MORE) {
                second.onLoadMoreError(e);
            } else if (listQueryType == LOAD_LATEST) {
                second.onLoadLatestError(e);
            } else {
                second.onRefreshError(e);
            }
            return;
        }
        if (!(v instanceof DataCallback)) {
            return;
        }
        if (listQueryType == LOAD_MORE) {
            ((DataCallback) v).onLoadMoreFailed(e);
        } else {
            ((DataCallback) v).onRefreshFailed(e);
        }
    }

    public static List getItems(BaseModel model) {
        if (model instanceof AwemeDataSource) {
            return ((AwemeDataSource) model).getItems();
        }
        if (model instanceof AbsPagingModel) {
            return ((AbsPagingModel) model).getItems();
        }
        return null;
    }

    public static boolean hasMore(BaseModel model) {
        if (model instanceof AwemeDataSource) {
            return ((AwemeDataSource) model).hasMore();
        }
        if (model instanceof AbsPagingModel) {
            return ((AbsPagingModel) model).hasMore();
        }
        return false;
    }
}
