/*
 * A titled list with a subtitle, whose items are the follow-info type nested in
 * SytaToGuideMessage.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Decoded by {@link ListMessageDecoder4}. */
public class ListMessage {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("items")
    public List<SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2> items;
}
