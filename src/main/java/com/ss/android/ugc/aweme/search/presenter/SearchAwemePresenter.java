package com.ss.android.ugc.aweme.search.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/** The list presenter of a detail page opened from the video search results. */
public class SearchAwemePresenter extends BaseListPresenter<AwemeDataSource> {
}
