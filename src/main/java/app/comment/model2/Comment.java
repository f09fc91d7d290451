/*
 * Models one comment as Gson decodes it, each SerializedName naming its JSON key, with nested
 * replies held as further Comment objects. Identity is the cid alone: equals and hashCode both
 * look only at it, so two instances with the same cid match in sets and maps whatever their text
 * or counts. Each overridable method first asks PatchProxy and, when the result reports
 * isSupported, returns that result in place of its own body.
 */
package app.comment.model2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import app.feed.ready.BaseModel;
import app.sticker.GifEmojiStruct;

import java.util.List;

/** Comment entity. */
public class Comment extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("text_extra") public List<TextExtraStruct> textExtras;
    @SerializedName("cid") public String cid;
    @SerializedName("sticker") public GifEmojiStruct sticker;
    @SerializedName("forward_id") public String forwardId;
    @SerializedName("status") public int status;
    @SerializedName("text") public String text;
    @SerializedName("alias_aweme") public Aweme aliasAweme;
    @SerializedName("aweme_id") public String awemeId;
    @SerializedName("reply_to_reply_id") public String replyToReplyId;
    @SerializedName("reply_id") public String replyId;
    @SerializedName("reply_comment") public List<Comment> replyComments;
    @SerializedName("reply_to_username") public String replyToUsername;
    @SerializedName("user") public User user;
    @SerializedName("digg_count") public int diggCount;
    @SerializedName("create_time") public int createTime;
    @SerializedName("user_digged") public int userDigged;
    @SerializedName("label_text") public String labelText;
    @SerializedName("label_type") public int labelType;
    @SerializedName("reply_comment_total") public long replyCommentTotal;
    /**
     * Boxed so that an absent key stays null; ReplyComment then falls back to the size of
     * replyComments.
     */
    @SerializedName("reply_collapse_count") public Integer replyCollapseCount;

    public int commentType;
    /**
     * Transient, so Gson neither reads nor writes it; it starts empty rather than null.
     */
    public transient String replyLabel = "";
    public transient String translatedText = "";
    public boolean selected = false;

    /**
     * Stores the given list reference as is; ReplyComment overrides this to copy the elements
     * instead.
     */
    public void setReplyComments(List<Comment> replyComments) {
        this.replyComments = replyComments;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 131236);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Comment that = (Comment) obj;
        // Two comments whose cid is null count as equal; a cid of "42" on both matches even if
        // their text differs.
        return (cid != null) ? cid.equals(that.cid) : that.cid == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131235);
        if (result.isSupported) return (Integer) result.result;
        return cid != null ? cid.hashCode() : 0;
    }
}
