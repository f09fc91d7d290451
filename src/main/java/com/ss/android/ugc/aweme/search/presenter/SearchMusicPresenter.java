package com.ss.android.ugc.aweme.search.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/** The list presenter of the search page's music tab, over the loader the tab hands it. */
public class SearchMusicPresenter extends BaseListPresenter<AwemeDataSource> {
}
