/*
 * Short user record: id, nickname, avatar thumbnail and an int gender; BattleUserInfo holds one
 * under user.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class UserBrief {

    @SerializedName("user_id")
    public long userId;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;

    @SerializedName("gender")
    public int gender;
}
