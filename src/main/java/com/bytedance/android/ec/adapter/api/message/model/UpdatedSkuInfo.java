/*
 * Carries SKU price bounds and a map of per-SKU details, filled by Gson from the JSON keys in each
 * SerializedName and read or replaced through accessors.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class UpdatedSkuInfo {
    /**
     * These long fields default to 0 when their key is absent, so zero cannot be told apart from a
     * missing value.
     */
    @SerializedName("min_price")
    public long minPrice;
    @SerializedName("max_price")
    public long maxPrice;
    @SerializedName("unuse_min_price")
    public long unUseMinPrice;
    @SerializedName("coupon_price")
    public long couponPrice;
    /**
     * Keyed by the JSON object's keys, this stays null when skus is absent, and the getter hands
     * back this same map.
     */
    @SerializedName("skus")
    public Map<String, SkuInfo> skus;

    public long getMinPrice() {
        return minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public long getUnUseMinPrice() {
        return unUseMinPrice;
    }

    public long getCouponPrice() {
        return couponPrice;
    }

    public Map<String, SkuInfo> getSkus() {
        return skus;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setUnUseMinPrice(long unUseMinPrice) {
        this.unUseMinPrice = unUseMinPrice;
    }

    public void setCouponPrice(long couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setSkus(Map<String, SkuInfo> skus) {
        this.skus = skus;
    }
}
