/*
 * Gson model for a gift cycle release event, carrying the gift icon info, the released gift ids
 * and a release id. The constructor fixes the type to GIFT_CYCLE_RELEASE_MESSAGE.
 */
package app.live.message;

import app.interact.model.GiftInfo;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class GiftCycleReleaseMessage extends BaseMessage {
    @SerializedName("gift_icon")
    public GiftInfo giftIcon;
    @SerializedName("gift_ids")
    public List<Long> giftIds;
    @SerializedName("release_id")
    public long releaseId;

    public GiftCycleReleaseMessage() {
        this.type = MessageType.GIFT_CYCLE_RELEASE_MESSAGE;
    }
}
