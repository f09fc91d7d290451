/*
 * Holds one coupon's data as Gson reads it from a message, with public fields and a getter and
 * setter for every field, all reading and writing the same storage, so direct access and accessors
 * always agree. Nothing here validates or derives values: counts, amounts, flags and times are
 * kept exactly as sent. Missing keys leave strings and productIds null, numbers zero and booleans
 * false. Boolean fields use is-prefixed getters such as isCanContinueApply, while flag-like fields
 * stored as long, such as hasApplied and isShow, use get-prefixed ones.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LiveCouponMeta {

    @SerializedName("avatar")
    public String avatar;

    /**
     * A JSON true or false maps here; a numeric 0 or 1 under this key does not parse as a boolean
     * with Gson's default adapters.
     */
    @SerializedName("can_continue_apply")
    public boolean canContinueApply;

    @SerializedName("channel_id")
    public long channelId;

    /**
     * Held as a string, so ids must be compared with equals rather than ==.
     */
    @SerializedName("coupon_meta_id")
    public String couponMetaId;

    @SerializedName("coupon_name")
    public String couponName;

    @SerializedName("coupon_reset")
    public boolean couponReset;

    /**
     * Declared int, so a value outside the int range in the JSON fails to parse instead of being
     * truncated.
     */
    @SerializedName("coupon_source")
    public int couponSource;

    /**
     * Three separate status fields exist: this boolean, the int liveCouponStatus and the long
     * status; each is set on its own and nothing here keeps them consistent.
     */
    @SerializedName("coupon_status")
    public boolean couponStatus;

    @SerializedName("coupon_string")
    public String couponString;

    @SerializedName("credit")
    public long credit;

    /**
     * The only floating-point field; a JSON value such as 8.5 is stored as 8.5 with no rounding.
     */
    @SerializedName("discount")
    public double discount;

    /**
     * The apply window times are kept only as strings, unlike the start and expiry times, which
     * also have long timestamp fields; any parsing is left to the caller.
     */
    @SerializedName("end_apply_time")
    public String endApplyTime;

    @SerializedName("expire_time")
    public String expireTime;

    /**
     * Filled from its own key, independent of expireTime; a message may carry one without the
     * other, in which case this stays 0.
     */
    @SerializedName("expire_time_timestamp")
    public long expireTimeStamp;

    /**
     * Flag-like but stored as long, so callers test it against 0; a JSON boolean under has_applied
     * fails to parse.
     */
    @SerializedName("has_applied")
    public long hasApplied;

    @SerializedName("has_available_goods")
    public boolean hasAvailableGoods;

    /**
     * Also a long rather than a boolean; getIsShow returns the number exactly as sent.
     */
    @SerializedName("is_show")
    public long isShow;

    @SerializedName("kol_uid")
    public long kolUid;

    @SerializedName("kol_user_tag")
    public int kolUserTag;

    /**
     * Counts and limits such as leftAmount, maxApplyTimes and userApplyTimes are independent
     * longs; nothing here decrements them or checks one against another.
     */
    @SerializedName("left_amount")
    public long leftAmount;

    @SerializedName("live_coupon_status")
    public int liveCouponStatus;

    @SerializedName("max_apply_times")
    public long maxApplyTimes;

    @SerializedName("max_discount_limit")
    public long maxDiscountLimit;

    @SerializedName("pay_type")
    public long payType;

    @SerializedName("period_type")
    public long periodType;

    @SerializedName("platform_sub_type")
    public long platformSubType;

    /**
     * Null when product_ids is absent, so callers must null-check before iterating; an empty JSON
     * array gives an empty list instead.
     */
    @SerializedName("product_ids")
    public List<Long> productIds;

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("shop_logo")
    public String shopLogo;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("start_apply_time")
    public String startApplyTime;

    @SerializedName("start_time")
    public String startTime;

    /**
     * Filled from start_time_timestamp separately from the startTime string, so it stays 0 when
     * only the string is sent.
     */
    @SerializedName("start_time_timestamp")
    public long startTimeStamp;

    @SerializedName("status")
    public long status;

    /**
     * The amount fields threshold, credit, totalAmount and maxDiscountLimit hold the raw numbers
     * sent, in whatever unit the message uses; no conversion happens here.
     */
    @SerializedName("threshold")

    public long threshold;

    @SerializedName("total_amount")

    public long totalAmount;

    @SerializedName("type")
    public long type;

    @SerializedName("type_detail")
    public String typeDetail;

    @SerializedName("type_string")
    public String typeString;

    @SerializedName("type_title")
    public String typeTitle;

    @SerializedName("url")
    public String url;

    @SerializedName("user_apply_times")
    public long userApplyTimes;

    @SerializedName("valid_period")
    public long validPeriod;

    @SerializedName("what_coupon")
    public String whatCoupon;

    /**
     * Getters do no work beyond returning the field, so a getter and a direct field read are
     * interchangeable, including returning null for absent strings.
     */
    public String getAvatar() {
        return avatar;
    }


    public long getChannelId() {
        return channelId;
    }

    public String getCouponMetaId() {
        return couponMetaId;
    }

    public String getCouponName() {
        return couponName;
    }


    public int getCouponSource() {
        return couponSource;
    }

    public String getCouponString() {
        return couponString;
    }

    public long getCredit() {
        return credit;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEndApplyTime() {
        return endApplyTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public long getHasApplied() {
        return hasApplied;
    }


    public long getIsShow() {
        return isShow;
    }

    public long getKolUid() {
        return kolUid;
    }

    public int getKolUserTag() {
        return kolUserTag;
    }

    public long getLeftAmount() {
        return leftAmount;
    }

    public int getLiveCouponStatus() {
        return liveCouponStatus;
    }

    public long getMaxApplyTimes() {
        return maxApplyTimes;
    }

    public long getMaxDiscountLimit() {
        return maxDiscountLimit;
    }

    public long getPayType() {
        return payType;
    }

    public long getPeriodType() {
        return periodType;
    }

    public long getPlatformSubType() {
        return platformSubType;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible to every holder of
     * this object.
     */
    public List<Long> getProductIds() {
        return productIds;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStartApplyTime() {
        return startApplyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public long getStatus() {
        return status;
    }

    public long getThreshold() {
        return threshold;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getType() {
        return type;
    }

    public String getTypeDetail() {
        return typeDetail;
    }

    public String getTypeString() {
        return typeString;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getUrl() {
        return url;
    }

    public long getUserApplyTimes() {
        return userApplyTimes;
    }

    public long getValidPeriod() {
        return validPeriod;
    }

    public String getWhatCoupon() {
        return whatCoupon;
    }

    public boolean isCanContinueApply() {
        return canContinueApply;
    }

    public boolean isCouponReset() {
        return couponReset;
    }

    public boolean isCouponStatus() {
        return couponStatus;
    }

    public boolean isHasAvailableGoods() {
        return hasAvailableGoods;
    }

    /**
     * Setters accept any value, including negatives or null, without checks.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanContinueApply(boolean canContinueApply) {
        this.canContinueApply = canContinueApply;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setCouponMetaId(String couponMetaId) {
        this.couponMetaId = couponMetaId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponReset(boolean couponReset) {
        this.couponReset = couponReset;
    }

    public void setCouponSource(int couponSource) {
        this.couponSource = couponSource;
    }

    public void setCouponStatus(boolean couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponString(String couponString) {
        this.couponString = couponString;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEndApplyTime(String endApplyTime) {
        this.endApplyTime = endApplyTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public void setHasApplied(long hasApplied) {
        this.hasApplied = hasApplied;
    }

    public void setHasAvailableGoods(boolean hasAvailableGoods) {
        this.hasAvailableGoods = hasAvailableGoods;
    }

    public void setIsShow(long isShow) {
        this.isShow = isShow;
    }

    public void setKolUid(long kolUid) {
        this.kolUid = kolUid;
    }

    public void setKolUserTag(int kolUserTag) {
        this.kolUserTag = kolUserTag;
    }

    public void setLeftAmount(long leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setLiveCouponStatus(int liveCouponStatus) {
        this.liveCouponStatus = liveCouponStatus;
    }

    public void setMaxApplyTimes(long maxApplyTimes) {
        this.maxApplyTimes = maxApplyTimes;
    }

    public void setMaxDiscountLimit(long maxDiscountLimit) {
        this.maxDiscountLimit = maxDiscountLimit;
    }

    public void setPayType(long payType) {
        this.payType = payType;
    }

    public void setPeriodType(long periodType) {
        this.periodType = periodType;
    }

    public void setPlatformSubType(long platformSubType) {
        this.platformSubType = platformSubType;
    }

    /**
     * Stores the given reference as is, so a later change to the caller's list shows up here too.
     */
    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStartApplyTime(String startApplyTime) {
        this.startApplyTime = startApplyTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setTypeDetail(String typeDetail) {
        this.typeDetail = typeDetail;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserApplyTimes(long userApplyTimes) {
        this.userApplyTimes = userApplyTimes;
    }

    public void setValidPeriod(long validPeriod) {
        this.validPeriod = validPeriod;
    }

    public void setWhatCoupon(String whatCoupon) {
        this.whatCoupon = whatCoupon;
    }
}
