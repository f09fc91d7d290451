/*
 * Anchor boost message, typed ANCHOR_BOOST_MESSAGE by its constructor, carrying boost data (an int
 * type and a content string) and a range info reused from FallbackUrlBuilder.ActionListener.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class AudioMessageBase extends BaseMessage {

    @SerializedName("boost_data")
    public BoostData boostData;

    @SerializedName("range_info")
    public FallbackUrlBuilder.ActionListener rangeInfo;

    public AudioMessageBase() {
        this.type = MessageType.ANCHOR_BOOST_MESSAGE;
    }

    public static class BoostData {
        @SerializedName("type")
        public int type;

        @SerializedName("content")
        public String content;
    }
}
