package com.ss.android.ugc.aweme.detail.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.detail.fetch.AwemeDetailCallback;
import app.detail.fetch.AwemeDetailTask;

/**
 * The presenter of a detail page that shows one aweme: its task loads the aweme by id, and the
 * panel hears of the aweme or of the failure.
 */
public class DetailPresenter extends BasePresenter<AwemeDetailTask, AwemeDetailCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess() {
        if (boundView != null && view != null) {
            boundView.onAwemeLoaded((Aweme) view.data);
        }
    }

    @Override
    public void onError(Exception e) {
        if (boundView != null) {
            boundView.onAwemeLoadError(e);
        }
    }
}
