package app.feed.presenter;

import com.ss.android.ugc.aweme.feed.api.FeedApi;

import app.log2.BaseModel;

/**
 * Fetches feed items around one aweme through {@link FeedApi#fetchFeed}:
 * sendRequest(awemeId, maxCursor, count, pullType[, feedType]). The feed type defaults to the
 * recommend feed (0). Its data is the server's response.
 */
public class FeedListModel extends BaseModel<app.feed.ready.BaseModel> {
    @Override
    public boolean checkParams(Object... params) {
        if (params == null || (params.length != 4 && params.length != 5) || !(params[0] instanceof String)) {
            return false;
        }
        for (int i = 1; i < params.length; i++) {
            if (!(params[i] instanceof Integer)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public app.feed.ready.BaseModel fetchData(Object... params) throws Exception {
        int feedType = params.length == 5 ? (Integer) params[4] : 0;
        return FeedApi.fetchFeed(feedType, (Integer) params[1], 0, (Integer) params[2], null,
                (String) params[0], (Integer) params[3]);
    }
}
