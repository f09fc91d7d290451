/*
 * Carries one int for commerce lotteries, read from the commerce_lottery JSON key; it stays 0 when
 * the key is missing.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class ShortTouchAuth {
    @SerializedName("commerce_lottery")
    public int commerceLottery;

    public int getCommerceLottery() {
        return commerceLottery;
    }

    public void setCommerceLottery(int commerceLottery) {
        this.commerceLottery = commerceLottery;
    }

}
