/*
 * Holds lottery fields that Gson fills from the JSON keys named on each public field, with the
 * alert object nested as a WinLotteryAlert.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WinLotteryInfo {
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("win_record_id")
    public String winRecordId;
    @SerializedName("title")
    public String title;
    @SerializedName("name")
    public String name;
    @SerializedName("is_win")
    public boolean isWin;
    /**
     * This is a boxed Boolean, unlike isWin, so it stays null rather than false when is_addressed
     * is absent.
     */
    @SerializedName("is_addressed")
    public Boolean isAddressed;
    @SerializedName("button_label")
    public String buttonLabel;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("img")
    public String img;
    @SerializedName("alert")
    public WinLotteryAlert alert;
}
