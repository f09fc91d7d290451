/*
 * Plain Gson-mapped holder for a bubble's styling: a flex background image, its height and width,
 * a content colour and size, a head size and a use rate, with every number read as a long.
 */
package app.live.message;

import com.bytedance.android.live.base.model.FlexImageStruct;
import com.google.gson.annotations.SerializedName;

public class FlexBubbleStyle {
    @SerializedName("background")
    public FlexImageStruct background;
    @SerializedName("background_hight")
    public long backgroundHeight;
    @SerializedName("background_width")
    public long backgroundWidth;
    @SerializedName("content_color")
    public String contentColor;
    @SerializedName("content_size")
    public long contentSize;
    @SerializedName("head_size")
    public long headSize;
    @SerializedName("use_rate")
    public long useRate;
}
