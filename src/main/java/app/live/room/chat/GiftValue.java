/*
 * Holds a gift reference from JSON: a name reference and the gift's numeric id.
 */
package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

public class GiftValue {

    @SerializedName("name_ref")
    public GiftName nameRef;
    @SerializedName("gift_id")
    public long giftId;

}
