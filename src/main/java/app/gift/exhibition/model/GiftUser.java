/*
 * Gson-mapped user shown on a gift wall, carrying the id both as a number and as a string, plus
 * nickname and avatar.
 */
package app.gift.exhibition.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class GiftUser {

    @SerializedName("user_id")
    public long userId;

    @SerializedName("user_id_str")
    public String userIdStr;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public ImageModel avatar;

}
