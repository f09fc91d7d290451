/*
 * Gson model counting a total, anchors and live entries, with title, subtitle, pending text, tip
 * and hint strings, a scheme url, and two RankUserItem lists for users and anchors; each field
 * reads the snake_case key in its annotation.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Decoded by {@link ListMessageDecoder2}. */
public class AnchorCountMessage extends BaseMessage {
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
}
