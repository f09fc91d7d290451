/*
 * Builds one parameter object from the author, page and tab. It sends the object through onEventV3
 * as "follow" or "follow_cancel".
 */
package app.core.follow;

import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.ugc.aweme.profile.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a follow (type 0) or unfollow (type 1) of an author from a page to the app log.
 */
public class FollowEventReporter {
    public static final FollowEventReporter instance = new FollowEventReporter();

    private FollowEventReporter() {
    }

    public void reportFollow(int type, User author, String enterFrom, String groupId, String enterMethod,
                             boolean isDetail, String tabName) {
        JSONObject params = new JSONObject();
        try {
            // A null author or a null page value is sent as an empty string. A null tab name
            // leaves out "tab_name" entirely.
            params.put("to_user_id", author == null ? "" : author.getUid());
            params.put("enter_from", enterFrom == null ? "" : enterFrom);
            params.put("group_id", groupId == null ? "" : groupId);
            params.put("enter_method", enterMethod == null ? "" : enterMethod);
            params.put("is_detail", isDetail ? 1 : 0);
            if (tabName != null) {
                params.put("tab_name", tabName);
            }
        } catch (JSONException ignored) {
        }
        // Only type 0 counts as a follow; 1, or any other number, is sent as "follow_cancel".
        AppLogNewUtils.onEventV3(type == 0 ? "follow" : "follow_cancel", params);
    }
}
