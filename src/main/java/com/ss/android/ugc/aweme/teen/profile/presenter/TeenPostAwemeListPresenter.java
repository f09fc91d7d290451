package com.ss.android.ugc.aweme.teen.profile.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;

/**
 * 青少年列表Presenter
 *
 */
public class TeenPostAwemeListPresenter extends BaseListPresenter<AwemeDataSource> {
}
