/*
 * Holds an updated coupon's tag, links, meta id and validity as Gson reads them, with getters and
 * setters over the public fields.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UpdatedCouponInfo {

    @SerializedName("tag")
    public String tag;

    @SerializedName("coupon_applet")
    public String couponApplet;

    @SerializedName("coupon_url")
    public String couponUrl;

    @SerializedName("coupon_meta_id")
    public String couponMetaId;

    /**
     * Stays false when is_valid is absent, so a missing key reads the same as an invalid coupon.
     */
    @SerializedName("is_valid")
    public boolean isValid;

    public String getCouponApplet() {
        return couponApplet;
    }

    public String getCouponMetaId() {
        return couponMetaId;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The accessors for isValid are named getValid and setValid, so JavaBeans-style lookups by
     * property name see valid, not isValid.
     */
    public boolean getValid() {
        return isValid;
    }

    public void setCouponApplet(String couponApplet) {
        this.couponApplet = couponApplet;
    }

    public void setCouponMetaId(String couponMetaId) {
        this.couponMetaId = couponMetaId;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
