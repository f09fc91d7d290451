package app.feed.presenter;

import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.log2.BaseModel;

/** Marks an aweme as not interesting: sendRequest(aweme). Its data is the aweme's id. */
public class DislikeModel extends BaseModel<String> {
    @Override
    public boolean checkParams(Object... params) {
        return params != null && params.length == 1 && params[0] instanceof Aweme;
    }

    @Override
    public String fetchData(Object... params) throws Exception {
        return FeedApi.dislikeAweme(((Aweme) params[0]).getAid());
    }
}
