/*
 * Carries a car-series card for a live room, which Gson fills from snake_case keys. The
 * constructor tags each instance with the CAR_SERIES_INFO_MESSAGE type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class CarSeriesInfoMessage extends BaseMessage {
    @SerializedName("action_type")
    public long actionType;
    @SerializedName("series_id")
    public long seriesId;
    @SerializedName("series_name")
    public String seriesName;
    /**
     * Kept as text, so no numeric parsing or formatting of the price happens here.
     */
    @SerializedName("official_price")
    public String officialPrice;
    @SerializedName("image_url")
    public String imageUrl;

    public CarSeriesInfoMessage() {
        this.type = MessageType.CAR_SERIES_INFO_MESSAGE;
    }
}
