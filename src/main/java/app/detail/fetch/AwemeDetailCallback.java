/*
 * Receives the outcome of loading one aweme: the aweme or the exception.
 */
package app.detail.fetch;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.log2.BaseView;

public interface AwemeDetailCallback extends BaseView {

    void onAwemeLoaded(Aweme aweme);
    void onAwemeLoadError(Exception e);
}
