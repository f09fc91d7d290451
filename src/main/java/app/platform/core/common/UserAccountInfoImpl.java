package app.platform.core.common;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.account.lib.info.UserAccountInfo;

/**
 * The account user of a passport answer, read by parse() from the answer's "data" object
 * (user_id, screen_name, avatar_url).
 */
public class UserAccountInfoImpl extends UserAccountInfo {
    private final JSONObject result;

    public UserAccountInfoImpl(JSONObject result) {
        this.result = result;
    }

    public void parse() throws JSONException {
        JSONObject data = result.getJSONObject("data");
        userId = data.optLong("user_id", 0L);
        screenName = data.optString("screen_name", "");
        avatarUrl = data.optString("avatar_url", "");
    }

    /** Makes the account info of an answer (a patch may take this over). */
    public static class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
