package app.feed.presenter;

import androidx.core.util.Pair;

import com.ss.android.ugc.aweme.feed.api.FeedApi;

import app.log2.BaseModel;

/**
 * Likes (type 1) or unlikes (type 0) an aweme: sendRequest(awemeId, type). Its data is the pair
 * (aweme id, type) the server took.
 */
public class ItemDiggModel extends BaseModel<Pair<String, Integer>> {
    /** The type of the last request: 1 like, 0 unlike. */
    public int diggType;

    @Override
    public boolean checkParams(Object... params) {
        return params != null && params.length == 2 && params[0] instanceof String && params[1] instanceof Integer;
    }

    @Override
    public Pair<String, Integer> fetchData(Object... params) throws Exception {
        diggType = (Integer) params[1];
        return FeedApi.diggItem((String) params[0], diggType);
    }
}
