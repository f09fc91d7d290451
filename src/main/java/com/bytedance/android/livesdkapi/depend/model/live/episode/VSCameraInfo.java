/*
 * Gson model of one camera: numeric and string ids, a cover and a vertical cover, a start and end
 * time, a style code, a title and its StreamUrl stream data.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl;
import com.google.gson.annotations.SerializedName;

@Keep
public class VSCameraInfo {

    @SerializedName("camera_id")
    public long cameraId;

    @SerializedName("camera_id_str")
    public String cameraIdStr;

    @SerializedName("cover")
    public ImageModel cover;

    @SerializedName("cover_vertical")
    public ImageModel verticalCover;

    @SerializedName("end_time")
    public long endTime;

    /**
     * startTim holds the "start_time" value that pairs with endTime.
     */
    @SerializedName("start_time")
    public long startTim;

    @SerializedName("style")
    public int style;

    @SerializedName("title")
    public String title;

    @SerializedName("stream_info")
    public StreamUrl streamUrl;

}
