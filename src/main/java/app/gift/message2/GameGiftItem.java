/*
 * Gson-mapped pair of gift id and rank list URL, also filled from protobuf by GiftDecoder.
 */
package app.gift.message2;

import com.google.gson.annotations.SerializedName;

public class GameGiftItem {
   @SerializedName("gift_id")
   public long giftId;
   @SerializedName("rank_list_url")
   public String rankListUrl;
}
