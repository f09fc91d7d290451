/*
 * Holds a report body for Gson, mapping each annotated field to the JSON name in its
 * SerializedName. The two filled constructors differ only in how the reported user is identified:
 * a numeric id or a sec id string.
 */
package app.live.events;

import com.google.gson.annotations.SerializedName;

public class ReportRequest {
    @SerializedName("type")
    public int type;

    @SerializedName("reported_user_id")
    public long reportedUserId;

    @SerializedName("reported_sec_user_id")
    public String reportedSecUserId;

    @SerializedName("reported_comment")
    public String reportedComment;

    @SerializedName("msg_id")
    public long msgId;

    @SerializedName("agree_msg_id")
    public long agreeMsgId;

    /**
     * Has no SerializedName, so Gson uses the field name remark as the JSON key.
     */
    public String remark;

    /**
     * Leaves every field at 0 or null.
     */
    public ReportRequest() {
    }

    /**
     * Leaves reportedSecUserId null; resultType goes to type and messageId to agreeMsgId.
     */
    public ReportRequest(long reportedUserId, String reportedComment, long msgId, int resultType, long messageId, String remark) {
        this.reportedUserId = reportedUserId;
        this.reportedComment = reportedComment;
        this.msgId = msgId;
        this.type = resultType;
        this.agreeMsgId = messageId;
        this.remark = remark;
    }

    /**
     * Leaves reportedUserId at 0; the other arguments map as in the numeric-id constructor.
     */
    public ReportRequest(String reportedSecUserId, String reportedComment, long msgId, int resultType, long messageId, String remark) {
        this.reportedSecUserId = reportedSecUserId;
        this.reportedComment = reportedComment;
        this.msgId = msgId;
        this.type = resultType;
        this.agreeMsgId = messageId;
        this.remark = remark;
    }
}
