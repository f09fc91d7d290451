package com.ss.android.ugc.aweme.search.hotspot;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/** The list presenter of a detail page opened from a hot spot's video list. */
public class HotSpotVideoListPresenter extends BaseListPresenter<AwemeDataSource> {
}
