package app.live.events;

import com.google.gson.annotations.SerializedName;

/**
 * The chat message a user report is about: whose it is (the sec uid, or the numeric user id when
 * there is none), its text, id and chat type, plus what the report page may also show.
 */
public class CommentReportModel {
    @SerializedName("sec_user_id")
    public String secUserId;

    @SerializedName("content")
    public String content;

    @SerializedName("msg_id")
    public long msgId;

    @SerializedName("chat_type")
    public int chatType;

    @SerializedName("comment_id")
    public long commentId;

    @SerializedName("comment_type")
    public String commentType;

    @SerializedName("jump_url")
    public String jumpUrl;

    /** Extra content of the reported message, such as its images. */
    public transient Object extra;

    public CommentReportModel() {
    }

    public CommentReportModel(String userIdOrSecUid, String content, long messageId, int type) {
        this.secUserId = userIdOrSecUid;
        this.content = content;
        this.msgId = messageId;
        this.chatType = type;
    }

    public CommentReportModel(long userId, String content, long messageId, int type) {
        this(String.valueOf(userId), content, messageId, type);
    }
}
