package com.ss.android.ugc.aweme.collect.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/** The list presenter of a detail page opened from the user's collection (its list model pages it). */
public class CollectionAwemeListPresenter extends BaseListPresenter<AwemeDataSource> {
}
