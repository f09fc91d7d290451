/*
 * Gives GoodsItem a separate type name while adding no members.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UpdatedProductInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("price")
    public long price;
    @SerializedName("status")
    public long status;
    /**
     * The JSON key is spelled pop_upicon, so any other spelling leaves this field null.
     */
    @SerializedName("pop_upicon")
    public String popUpIcon;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getPrice() {
        return price;
    }

    public long getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
