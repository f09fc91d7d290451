package com.ss.android.ugc.aweme.search.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;
import app.search.loader.MusicSearchLoader;

/** The list presenter of the search page's music tab, over the loader the tab hands it. */
public class SearchMusicPresenter extends BaseListPresenter<AwemeDataSource> {
    /** The same as attachView, under the name the music tab uses. */
    public void bindModel(MusicSearchLoader loader) {
        attachView(loader);
    }
}
