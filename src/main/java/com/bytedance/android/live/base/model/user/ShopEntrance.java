package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The profile card's commerce entrance: 0 none, 1 shop, other values the shop window. */
@Keep
public class ShopEntrance {
    @SerializedName("entrance_type")
    public int entranceType;

    @SerializedName("shop_url")
    public String shopUrl;

    @SerializedName("window_url")
    public String windowUrl;
}
