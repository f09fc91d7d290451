/*
 * Gson-mapped entry on a gift wall: the gift, its light threshold, received count, lit flag and
 * the naming user.
 */
package app.gift.exhibition.model;

import com.google.gson.annotations.SerializedName;

public class GiftLightInfo {

    @SerializedName("lighted_threshold")
    public long lightedThreshold;

    @SerializedName("gift")
    public Gift gift;

    @SerializedName("naming_user")
    public GiftUser namingUser;

    @SerializedName("is_lighted")
    public boolean isLighted;    //是否点亮

    @SerializedName("received_count")
    public long receivedCount;
}
