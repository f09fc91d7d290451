package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** The profile card's base info: who the user is, the avatar, signature and POI tag. */
@Keep
public class BaseProfileInfo {
    @SerializedName("id")
    public long id;

    @SerializedName("sec_uid")
    public String secUid;

    @SerializedName("nickname")
    public String nickName;

    @SerializedName("signature")
    public String signature;

    @SerializedName("avatar_thumb")
    public ImageModel avatarThumb;

    @SerializedName("poi_info")
    public ProfilePoiInfo poiInfo;
}
