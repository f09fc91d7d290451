package com.ss.android.ugc.aweme.search.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;
import app.search.loader.UserSearchLoader;

/** The list presenter of the search page's user tab: pages the user search of its own loader. */
public class SearchUserPresenter extends BaseListPresenter<AwemeDataSource> {
    public SearchUserPresenter() {
        attachView(new UserSearchLoader());
    }
}
