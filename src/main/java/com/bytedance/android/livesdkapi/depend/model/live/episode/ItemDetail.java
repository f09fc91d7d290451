/*
 * Gson model of one goods item, mapped from capitalized keys such as "ItemID", holding ids, type
 * codes, a title, an icon URI, a description and a per-platform price map.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * orderType and itemType stay 0 when their keys are absent; the price map is keyed by Integer, so
 * Gson parses each JSON object key into an integer.
 */
@Keep
public class ItemDetail {
    /**
     * 商品ID
     */
    @SerializedName("ItemID")
    public String itemId;

    /**
     * 属性对象ID
     */
    @SerializedName("ItemSKU")
    public String skuId;

    /**
     * 类型
     */
    @SerializedName("OrderType")
    public int orderType = 0;

    /**
     * 类型
     */
    @SerializedName("ItemType")
    public int itemType = 0;

    /**
     * Related Item title
     */
    @SerializedName("ItemTitle")
    public String itemTitle;

    /**
     * Icon Uri
     */
    @SerializedName("ItemIconUri")
    public String itemIconUri;

    /**
     * Description
     */
    @SerializedName("Description")
    public String description;

    /**
     * 多平台价格
     */
    @SerializedName("platformPriceList")
    public Map<Integer,PriceInfo> platformPriceList;
}
