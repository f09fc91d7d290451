/*
 * Gson model of the ward panel: the anchor plus a list of entries, each holding a user, a score
 * and ward level info.
 */
package live.ward.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WardPanelData {
    /**
     * Null when the response has no "items" key, so check it before iterating.
     */
    @SerializedName("items")
    public List<WardItem> items;

    @SerializedName("anchor")
    public User anchor;

    public static class WardItem {

        @SerializedName("user")
        public User user;

        @SerializedName("score")
        public int score;

        @SerializedName("ward")
        public WardLevelInfo ward;
    }
}
