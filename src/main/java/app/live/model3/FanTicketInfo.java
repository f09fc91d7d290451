/*
 * Pairs a user with that user's fan-ticket count as a long.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class FanTicketInfo {

    @SerializedName("user")
    public User user;

    @SerializedName("fan_ticket")
    public long fanTicket;
}
