/*
 * Gson model for a user, filled from the nickname and avatar JSON fields, with the avatar as an
 * ImageModel.
 */
package app.live.player.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public ImageModel avatar;
}
