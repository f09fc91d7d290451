/*
 * Holds one SKU's prices, id and stock as Gson reads them, with plain getters and setters over the
 * public fields.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SkuInfo {

    /**
     * Kept alongside price as sent; nothing here derives one from the other or checks that
     * couponPrice is lower.
     */
    @SerializedName("coupon_price")
    public long couponPrice;

    @SerializedName("price")
    public long price;

    @SerializedName("sku_id")
    public String skuId;

    /**
     * Stays 0 when stock_num is absent.
     */
    @SerializedName("stock_num")
    public long stockNum;

    public long getCouponPrice() {
        return couponPrice;
    }

    public long getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getStockNum() {
        return stockNum;
    }

    public void setCouponPrice(long couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStockNum(long stockNum) {
        this.stockNum = stockNum;
    }
}
