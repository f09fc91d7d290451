package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

/**
 * The room's gift-list update message (WebcastGiftUpdateMessage): the server says the gift list
 * changed. Its own {@code type} is the kind of update, which hides the message type of
 * BaseMessage (set to GIFT_UPDATE in the constructor); the gift list view model
 * (GiftListViewModel2) reloads the list on type 1.
 * app.feature.pageselect.rules.GiftListViewModel2.onMessage handles it.
 */
public class GiftUpdateMessage extends BaseMessage {

    /** The kind of update; 1 asks for the gift list to be synced again. */
    @SerializedName("type")
    public int type;

    public GiftUpdateMessage() {
        super();
        setType(MessageType.GIFT_UPDATE);
    }
}
