package com.ss.android.ugc.aweme.teen.profile.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.common.paging.AbsPagingModel;

/**
 * 青少年列表Presenter
 *
 */
public class TeenPostAwemeListPresenter extends BaseListPresenter<AbsPagingModel> {
}
