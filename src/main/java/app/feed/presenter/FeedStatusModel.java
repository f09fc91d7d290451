package app.feed.presenter;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeStatus;

import app.log2.BaseModel;

/**
 * The status block (deleted, private, in review) of one aweme: sendRequest(aweme). Its data is
 * the aweme's {@link AwemeStatus} as the feed delivered it.
 */
public class FeedStatusModel extends BaseModel<AwemeStatus> {
    @Override
    public boolean checkParams(Object... params) {
        return params != null && params.length == 1 && params[0] instanceof Aweme;
    }

    @Override
    public AwemeStatus fetchData(Object... params) {
        return ((Aweme) params[0]).getStatus();
    }
}
