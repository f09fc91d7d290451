/*
 * Plain data holder for the item card of a team task: its id and type, title, icon link,
 * description, count, prices and time window, with nothing checked or derived.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@code _TeamTaskItemCardInfo_ProtoDecoder}. */
public class TeamTaskItemCardInfo {
    @SerializedName("card_id")
    public int cardId;
    @SerializedName("card_type")
    public int cardType;
    @SerializedName("title")
    public String title;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("count")
    public int count;
    @SerializedName("price")
    public long price;
    /**
     * Kept as its own field beside price; nothing here relates the two values or checks that
     * either is set.
     */
    @SerializedName("original_price")
    public long originalPrice;
    @SerializedName("desc")
    public String desc;
}
