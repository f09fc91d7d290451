/*
 * Gson-mapped linked user with a numeric id, a nickname and an avatar thumbnail image model.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class LinkedUserInfo {

    @SerializedName("user_id")
    public long userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;
}
