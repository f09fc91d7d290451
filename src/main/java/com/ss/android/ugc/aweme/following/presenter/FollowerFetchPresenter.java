package com.ss.android.ugc.aweme.following.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/**
 * Pages the follower list of a user: the list fragment attaches the user's
 * follower list loader and binds itself; each page reaches it through the list
 * callbacks of BaseListPresenter.
 */
public class FollowerFetchPresenter extends BaseListPresenter<AwemeDataSource> {
}
