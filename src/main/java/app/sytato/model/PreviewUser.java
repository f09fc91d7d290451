/*
 * One entry of MatchResultData.previewUsers: a nickname and an avatar image read from JSON.
 */
package app.sytato.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class PreviewUser {

    /** 昵称 */
    @SerializedName("nickname")
    public String nickname;
    /** 头像信息 */
    @SerializedName("avatar")
    public ImageModel avatar;
}
