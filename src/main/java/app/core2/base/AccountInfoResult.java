package app.core2.base;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.model.AccountInfo;

/**
 * The account user parsed from a passport answer: parse() reads user_id, screen_name and avatar_url
 * of its data object (of the result when there is no data object).
 */
public class AccountInfoResult extends AccountInfo {

    /** Makes the results (ResponseParsers.Parser holds one). */
    public static class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private final JSONObject result;
    private final JSONObject data;

    public AccountInfoResult(JSONObject result, JSONObject data) {
        this.result = result;
        this.data = data;
    }

    public void parse() throws JSONException {
        JSONObject source = data != null ? data : result;
        if (source == null) {
            throw new JSONException("no account data");
        }
        userId = source.optLong("user_id");
        screenName = source.optString("screen_name");
        avatarUrl = source.optString("avatar_url");
    }
}
