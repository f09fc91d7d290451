/*
 * Holds coupon activity texts parsed by Gson, exposed both as public fields and as plain getters
 * and setters over the same storage.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveCouponActivityData {

    /**
     * Stays 0 when activity_type is missing, so a zero value cannot be told apart from an absent
     * key.
     */
    @SerializedName("activity_type")
    public long activityType;

    @SerializedName("after_button")
    public String afterButton;

    @SerializedName("after_text")
    public String afterText;

    /**
     * Text and button strings come in before and after pairs; each is null when its key is absent,
     * and nothing here chooses between the two.
     */
    @SerializedName("before_button")
    public String beforeButton;

    @SerializedName("before_text")
    public String beforeText;

    public long getActivityType() {
        return activityType;
    }

    public String getAfterButton() {
        return afterButton;
    }

    public String getAfterText() {
        return afterText;
    }

    public String getBeforeButton() {
        return beforeButton;
    }

    public String getBeforeText() {
        return beforeText;
    }

    public void setActivityType(long activityType) {
        this.activityType = activityType;
    }

    public void setAfterButton(String afterButton) {
        this.afterButton = afterButton;
    }

    public void setAfterText(String afterText) {
        this.afterText = afterText;
    }

    public void setBeforeButton(String beforeButton) {
        this.beforeButton = beforeButton;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }
}
