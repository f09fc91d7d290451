/*
 * Describes one page of comments as decoded by Gson, each SerializedName giving its JSON key; it
 * adds a paging cursor, a has_more flag, a total and the comment list to what BaseResponse
 * carries.
 */
package app.comment.model2;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

public class CommentListResponse extends BaseResponse {
    @SerializedName("cursor") public long cursor;
    @SerializedName("has_more") public boolean hasMore;
    @SerializedName("total") public int total;
    @SerializedName("comments") public List<Comment> comments;
    /**
     * Read as an int, unlike the boolean hasMore.
     */
    @SerializedName("hotsoon_has_more") public int hotsoonHasMore;
    @SerializedName("hotsoon_text") public String hotsoonText;
    @SerializedName("hotsoon_filtered_count") public int hotsoonFilteredCount;
    @SerializedName("reply_style") public int replyStyle;
}
