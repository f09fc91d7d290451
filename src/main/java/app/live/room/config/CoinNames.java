/*
 * Display names for the point and coin currencies plus a coin icon location. Each has a built-in
 * default that stays when its key is missing from the JSON.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CoinNames {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * point : 火力
     * coin : 钻石(抖币)
     * short_coin : 钻(币)
     */

    @SerializedName("point")
    public String point = "火力";
    @SerializedName("coin")
    public String coin = "钻石(抖币)";
    @SerializedName("short_coin")
    public String shortCoin = "钻(币)";
    @SerializedName("ic_coin")
    public String icCoin = "http://assets-c.example/obj/ttfe/garvinia/vcd/garvinia_ic_coin_vcd_hotsoon_1579081653530.png";

}
