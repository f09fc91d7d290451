/*
 * Gson-mapped group of rivals: a type, a detail type, an impression id, a name and a list of
 * RivalItem entries, plus an enum of group kinds.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GroupRivalsInfo {

    /**
     * This is a boxed Long, so it stays null rather than zero when the key is missing.
     */
    @SerializedName("group_rivals_type")
    public Long groupRivalsType;
    @SerializedName("detail_type")
    public String detailType;
    @SerializedName("impr_id")
    public String imprId;
    @SerializedName("group_name")
    public String groupName;
    @SerializedName("rivals")
    public List<RivalItem> rivals;

    public enum GroupType {
        GroupUndefined,
        GroupFeedFollowed,
        GroupFeedRecommend,
        GroupRivalsSearchHourlyRank,
        GroupRivalsActivity,
        GroupRivalsSearchPopularityRank,
        GroupRivalsFeedAutoMatchSelfIn,
        GroupRivalsMultipleFeedRecommend;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
