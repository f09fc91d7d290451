/*
 * Gson model wrapping a list of StandardMoney entries, each pairing a currency name with a money
 * amount stored as a long.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PriceInfo {
    @Keep
    public static class StandardMoney {
        /**
         * currency_name
         */
        @SerializedName("currency_name")
        public String currencyName;

        /**
         * 商品价格
         */
        @SerializedName("money")
        public long money;
    }

    /**
     * priceList
     */
    @SerializedName("priceList")
    public List<StandardMoney> priceList;
}
