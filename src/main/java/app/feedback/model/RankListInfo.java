/*
 * Gson model of a ranking list: a currency string, the ranked entries and the caller's own entry,
 * each entry holding user, rank, score and gap text.
 */
package app.feedback.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RankListInfo {
    @SerializedName("currency")
    public String currency;
    @SerializedName("ranks")
    public List<RankEntry> ranks = new ArrayList();
    @SerializedName("self_info")
    public RankEntry selfInfo;

    /**
     * Declared as a non-static inner class, so each entry is tied to an enclosing RankListInfo
     * instance.
     */
    public class RankEntry {
        @SerializedName("gap_description")
        public String gapDescription;
        @SerializedName("rank")
        public int rank;
        @SerializedName("score")
        public long score;
        @SerializedName("user")
        public User user;

        public RankEntry() {
        }
    }
}
