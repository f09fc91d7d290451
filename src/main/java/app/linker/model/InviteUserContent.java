/*
 * Carries an invite's target user id together with the sender's User object and an integer sender
 * type, all read from one JSON object.
 */
package app.linker.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class InviteUserContent {
    // 用户id
    @SerializedName("to_user_id")
    public long toUserId;

    // 发送人用户类型
    @SerializedName("from_user_type")
    public int fromUserType;

    // 发送人个人信息
    @SerializedName("from_user")
    public User fromUser;
}
