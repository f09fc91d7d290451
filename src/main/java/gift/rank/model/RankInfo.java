/*
 * Data for a rank display, filled by Gson keys or by RankInfoDecoder. Its protobuf tags do not
 * follow field order: giftId is 1, rules 2, text 3, detailUrl 6 and rankListUrl 7.
 */
package gift.rank.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankInfo {

    @SerializedName("text")
    public String text;

    @SerializedName("rules")
    public List<RankRule> rules;

    @SerializedName("detail_url")
    public String detailUrl;

    @SerializedName("rank_list_url")
    public String rankListUrl;

    @SerializedName("gift_id")
    public long giftId;

    /**
     * A single rule entry. RankRuleDecoder maps tag 1 to itemId, 2 to image, 3 to gapDesc, 4 to
     * descIcon, 5 to group and 6 to giftLabelIcon.
     */
    public static class RankRule {

        @SerializedName("id")
        public int itemId;

        @SerializedName("image")
        public ImageModel image;

        @SerializedName("group")
        public int group;

        @SerializedName("gap_desc")
        public String gapDesc;

        @SerializedName("desc_icon")
        public ImageModel descIcon;

        @SerializedName("gift_label_icon")
        public ImageModel giftLabelIcon;
    }
}
