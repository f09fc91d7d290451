package app.feed.contract;

import com.ss.android.ugc.aweme.feed.api.FeedApi;

import app.log2.BaseModel;

/** Deletes an aweme: sendRequest(awemeId). Its data is the deleted aweme's id. */
public class ItemDeleteModel extends BaseModel<String> {
    @Override
    public boolean checkParams(Object... params) {
        return params != null && params.length == 1 && params[0] instanceof String;
    }

    @Override
    public String fetchData(Object... params) throws Exception {
        return FeedApi.deleteAweme((String) params[0]);
    }
}
