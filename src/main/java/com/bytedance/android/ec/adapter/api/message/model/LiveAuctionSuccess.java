/*
 * Carries the fields of an auction win message as Gson reads them, and no method combines them, so
 * total is used as sent rather than computed from price, freight and charge. Keys absent from the
 * JSON leave strings null and numbers zero.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class LiveAuctionSuccess implements Serializable {
    @SerializedName("charge")
    public long charge;
    @SerializedName("freight")
    public long freight;
    @SerializedName("freight_collect")
    public String freightCollect;
    @SerializedName("price")
    public long price;
    @SerializedName("total")
    public long total;
    @SerializedName("title")
    public String title;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("button_label")
    public String buttonLabel;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("product_pic")
    public String productPic;
}
