/*
 * Plain data holder for a circle, filled by Gson from the JSON keys id, name, cover_img and
 * description, or by _CircleInfo_ProtoDecoder from tags 1 to 4.
 */
package com.bytedance.android.livesdkapi.depend.model.live.circleinfo;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class CircleInfo {
    @SerializedName("id")
    public long circleId;
    @SerializedName("name")
    public String circleName;
    @SerializedName("cover_img")
    public ImageModel circleCover;
    @SerializedName("description")
    public String circleDesc;
}
