/*
 * Holds two long balances, diamond and money. Gson reads them from JSON keys of the same names,
 * and a key missing from the JSON leaves its field at 0.
 */
package com.bytedance.android.livesdkapi.depend.model.wallet;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WalletInfo {
    @SerializedName("diamond")
    public long diamond;
    @SerializedName("money")
    public long money;

    public long getDiamond() {
        return diamond;
    }

    public long getMoney() {
        return money;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setMoney(long money) {
        this.money = money;
    }
}
