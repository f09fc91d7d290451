/*
 * Holds the fields of a chat send request, which Gson writes under the snake_case keys in the
 * annotations. @Keep keeps the fields from being stripped or renamed, so those keys still bind.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ShowChatReq {
    @SerializedName("agree_msg_id")
    public long agreeMsgId;
    @SerializedName("color_value")
    public List<String> colorValue;
    @SerializedName("content")
    public String content;
    @SerializedName("elapsed_stage")
    public int elapsedStage;
    @SerializedName("elapsed_time")
    public long elapsedTime;
    @SerializedName("episode_id")
    public long epID;
    @SerializedName("flow_time")
    public long flowTime;
    @SerializedName("role_id")
    public long mRoleId;
}
