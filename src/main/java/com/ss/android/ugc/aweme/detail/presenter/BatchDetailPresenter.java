package com.ss.android.ugc.aweme.detail.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.common.BasePresenter;

import app.detail.fetch.DetailListCallback;
import app.detail.fetch.DetailListTask;
import app.detail.response.DetailResponse;

/**
 * The presenter of a detail page that shows a batch of awemes: its task loads their details,
 * and the panel hears of the list or of the failure.
 */
public class BatchDetailPresenter extends BasePresenter<DetailListTask, DetailListCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (boundView != null && view != null && view.data != null) {
            boundView.onListLoaded(((DetailResponse) view.data).awemeDetails);
        }
    }

    @Override
    public void onError(Exception e) {
        if (boundView != null) {
            boundView.onLoadError(e);
        }
    }
}
