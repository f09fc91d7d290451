/*
 * Receives the outcome of a multi-aweme load: the list or the exception.
 */
package app.detail.fetch;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.log2.BaseView;

import java.util.List;

public interface DetailListCallback extends BaseView {

    void onListLoaded(List<Aweme> awemeList);
    void onLoadError(Exception e);
}
