package com.ss.android.ugc.aweme.follow.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;

import app.evravio.ListView2;
import app.log2.source.AwemeDataSource;

/**
 * The list presenter of a detail page opened from the follow tab. The page hands it the panel
 * directly ({@link #panel}, also given through attachPanel) instead of binding it, so the results
 * go to that panel; the status view hears whether a load runs, as with the feed presenter: a
 * forced refresh always shows it, and the flag applies to one load only.
 */
public class FollowFeedTabPresenter extends BaseListPresenter<AwemeDataSource> {
    public boolean forceRefresh;
    public ListView2 statusView;
    public DetailFragmentPanel panel;

    /** Whether the latest request was started. */
    private boolean lastLoadResult;

    @Override
    public boolean fetchData(Object... params) {
        if (statusView != null) {
            statusView.updateLoadState(forceRefresh);
        }
        lastLoadResult = super.fetchData(params);
        return lastLoadResult;
    }

    @Override
    public void onSuccess() {
        finishLoad();
        super.onSuccess();
    }

    @Override
    public void onError(Exception e) {
        finishLoad();
        super.onError(e);
    }

    private void finishLoad() {
        if (statusView != null) {
            statusView.updateLoadState(!lastLoadResult || forceRefresh);
        }
        lastLoadResult = false;
        forceRefresh = false;
    }
}
