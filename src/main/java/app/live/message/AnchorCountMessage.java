package app.live.message;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import message.type.MessageType;

/** Decoded by {@link ListMessageDecoder2}. */
public class AnchorCountMessage extends BaseMessage {
    /** The room's watch-count message (USER_SEQ), as the rank presenter's listener receives it. */
    public AnchorCountMessage() {
        setType(MessageType.USER_SEQ);
    }

    @SerializedName("total_count")
    public long totalCount;
    @SerializedName("title")
    public String title;
    @SerializedName("anchor_count")
    public long anchorCount;
    @SerializedName("live_count")
    public long liveCount;
    @SerializedName("pending_text")
    public String pendingText;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("scheme_url")
    public String schemeUrl;
    @SerializedName("tip")
    public String tip;
    @SerializedName("hint")
    public String hint;
    @SerializedName("users")
    public List<RankUserItem> users;
    @SerializedName("anchors")
    public List<RankUserItem> anchors;

    /** When the count was taken; the rank presenter keeps only newer ones (rank type 3). */
    @SerializedName("update_time")
    public long updateTime;

    /** Extra text shown beside the count (rank type 3). */
    @SerializedName("extra_info")
    public String extraInfo;

    /** The page-view total as text, and its form for the anchor's side. */
    @SerializedName("total_pv_text")
    public String totalPvText;

    @SerializedName("total_pv_text_alt")
    public String totalPvTextAlt;

    /** The audience total as text, and its form for the anchor's side. */
    @SerializedName("total_user_text")
    public String totalUserText;

    @SerializedName("total_user_text_alt")
    public String totalUserTextAlt;
}
