/*
 * Pairs a first-charge deal with an untyped reward list, both read by Gson.
 */
package app.live.room.config;

import app.live.recharge2.ChargeDeal;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardConfig {

    @SerializedName("first_charge_deal")
    public ChargeDeal firstChargeDeal;

    @SerializedName("reward")
    public List<Object> reward;
}
