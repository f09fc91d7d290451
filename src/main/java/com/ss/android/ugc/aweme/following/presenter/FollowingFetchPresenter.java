package com.ss.android.ugc.aweme.following.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/**
 * Pages the following list of a user: the list fragment attaches the user's
 * following list loader and binds itself; each page reaches it through the list
 * callbacks of BaseListPresenter.
 */
public class FollowingFetchPresenter extends BaseListPresenter<AwemeDataSource> {
}
