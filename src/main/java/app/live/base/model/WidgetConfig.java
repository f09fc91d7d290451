/*
 * Gson data model for one widget's configuration: type, priority, minimum SDK version and short
 * touch type, with nested ShortTouchInfo, BigCard and Bubble payloads, a current time, a load
 * type, a container payload string and a name.
 */
package app.live.base.model;

import com.google.gson.annotations.SerializedName;

public class WidgetConfig {
    @SerializedName("type")
    public int type;

    @SerializedName("priority")
    public int priority;

    @SerializedName("min_webcast_sdk_version")
    public int minWebcastSdkVersion;

    @SerializedName("short_touch_type")
    public int shortTouchType;

    @SerializedName("short_touch_info")
    public ShortTouchInfo shortTouchInfo;

    @SerializedName("current_time")
    public long currentTime;

    @SerializedName("short_touch_big_card")
    public BigCard shortTouchBigCard;

    /**
     * The explicit zero equals the int default, so a missing load_type reads as 0.
     */
    @SerializedName("load_type")
    public int loadType = 0;

    @SerializedName("container_payload")
    public String containerPayload;

    @SerializedName("bubble_params")
    public Bubble bubbleParams;

    @SerializedName("name")
    public String name;
}
