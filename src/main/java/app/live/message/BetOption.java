/*
 * Plain Gson model for one betting option, mapping JSON keys such as option_name and can_bet_money
 * to public fields; it has no logic of its own.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class BetOption {
    public BetOption() {
    }

    @SerializedName("id")
    public long id;
    @SerializedName("option_name")
    public String optionName;
    @SerializedName("rate")
    public long rate;
    @SerializedName("win")
    public boolean win;
    @SerializedName("can_bet")
    public boolean canBet;
    @SerializedName("money")
    public long money;
    @SerializedName("can_bet_money")
    public long canBetMoney;
}
