package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * An activity skin of the live room: its images by screen orientation, for portrait and for
 * landscape rooms. Either map is null when the server leaves it out.
 */
public class ActivityRoomSkinInfo {
    @SerializedName("vertical_images")
    public Map<Integer, ImageModel> verticalImages;

    @SerializedName("horizontal_images")
    public Map<Integer, ImageModel> horizontalImages;
}
