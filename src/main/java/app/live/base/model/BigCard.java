/*
 * Gson data model for a large card payload: an image URL, its width and height, a duration and a
 * container type, each filled from the JSON key named in its annotation.
 */
package app.live.base.model;

import com.google.gson.annotations.SerializedName;

public class BigCard {
    @SerializedName("big_card_url")
    public String bigCardUrl;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("duration")
    public long duration;

    @SerializedName("container_type")
    public int containerType;
}
