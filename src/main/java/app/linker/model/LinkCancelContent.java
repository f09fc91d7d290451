/*
 * Maps two user ids and a cancel type read from one JSON object.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

// 连麦取消推送实体类
public class LinkCancelContent {
    // 请求人的用户id
    @SerializedName("from_user_id")
    public long fromUserId;

    // 接收人的用户id
    @SerializedName("to_user_id")
    public long toUserId;

    /**
     * cancelType is a long that stays 0 when "cancel_type" is missing.
     */
    @SerializedName("cancel_type")
    public long cancelType;
}
