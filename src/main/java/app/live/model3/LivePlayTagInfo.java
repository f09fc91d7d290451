/*
 * Plain data holder for a tag's name, icon and colour, each kept as the raw string with no parsing
 * or checks.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@code _LivePlayTagInfo_ProtoDecoder}. */
public class LivePlayTagInfo {
    @SerializedName("tag_color")
    public String tagColor;
    @SerializedName("tag_icon")
    public String tagIcon;
    @SerializedName("tag_name")
    public String tagName;
}
