/*
 * Gson wrapper that holds one GuestBattleInfo under guest_battle_info.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

public class BattleWrapper {
    @SerializedName("guest_battle_info")
    public GuestBattleInfo guestBattleInfo;
}
