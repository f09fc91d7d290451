/*
 * Declares start, success and error hooks for a feed load, each given the load kind, refresh or
 * load more, and the request URL.
 */
package app.feed.room;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.model.FeedPageInfo;

public interface LoadCallback {

    void onStart(LoadType loadType, String url);

    void onSuccess(LoadType loadType, String url, FeedPageInfo feedPageInfo);

    void onError(LoadType loadType, String url, Throwable error);

    public enum LoadType {
        REFRESH,
        LOAD_MORE;

        public static ChangeQuickRedirect changeQuickRedirect;

        LoadType() {
        }
    }
}
