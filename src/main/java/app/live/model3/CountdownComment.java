/*
 * Gson-mapped countdown tied to a comment: ids of comment, commenter, message and operator,
 * content and commenter nickname, message, event and end times, and a style code.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class CountdownComment {

    public boolean enabled;

    @SerializedName("id")
    public long id;

    @SerializedName("content")
    public String content;

    @SerializedName("commenter_nickname")
    public String commenterNickname;

    @SerializedName("msg_time")
    public long msgTime;

    @SerializedName("commenter_id")
    public long commenterId;

    @SerializedName("comment_msg_id")
    public long commentMsgId;

    @SerializedName("event_time")
    public long eventTime;

    @SerializedName("operator_id")
    public long operatorId;

    @SerializedName("countdown_style")
    public int countdownStyle;

    @SerializedName("end_time")
    public long endTime;
}
