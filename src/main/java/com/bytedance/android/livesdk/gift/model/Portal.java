/*
 * A Gson model of a portal: each field is filled from the snake_case key named in its annotation,
 * and each has a plain getter and setter. Numeric fields are 0 and object fields null when their
 * key is absent. Nothing is checked or derived, so the setters take any value. Because the fields
 * are public, callers may also read and write them without the accessors.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

/**
 * Keeps the class and field names through shrinking, so Gson's reflection still finds them.
 */
@Keep
public class Portal {
    /**
     * Stored as the raw number from the JSON; no unit is converted here.
     */
    @SerializedName("start_time")
    public long startTime;

    @SerializedName("enter_count")
    public long enterCount;

    /**
     * Sender and anchor are parsed as separate User objects, and either may be null.
     */
    @SerializedName("sender")
    public User sender;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("anchor")
    public User anchor;

    /**
     * The portal's id, as a long; 0 when the key is absent.
     */
    @SerializedName("portal_id")
    public long portalId;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("invitee_count")
    public long inviteeCount;

    /**
     * An int kept as sent; no status values are mapped in this class.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("wait_duration")
    public long waitDuration;

    @SerializedName("reward_duration")
    public long rewardDuration;

    @SerializedName("total_amount")
    public long totalAmount;

    /**
     * Parsed as a nested ImageModel object, and null when the JSON has no cover.
     */
    @SerializedName("cover")
    public ImageModel cover;

    @SerializedName("room_lucky_money_amount")
    public long roomLuckyMoneyAmount;

    /**
     * A long kept as sent; this class maps no strategy values.
     */
    @SerializedName("distribute_strategy")
    public long distributeStrategy;

    /**
     * Each getter and setter below reads or writes its public field directly, with no checks or
     * copies.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEnterCount() {
        return enterCount;
    }

    public void setEnterCount(long enterCount) {
        this.enterCount = enterCount;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public User getAnchor() {
        return anchor;
    }

    public void setAnchor(User anchor) {
        this.anchor = anchor;
    }

    public long getPortalId() {
        return portalId;
    }

    public void setPortalId(long portalId) {
        this.portalId = portalId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getInviteeCount() {
        return inviteeCount;
    }

    public void setInviteeCount(long inviteeCount) {
        this.inviteeCount = inviteeCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(long waitDuration) {
        this.waitDuration = waitDuration;
    }

    public long getRewardDuration() {
        return rewardDuration;
    }

    public void setRewardDuration(long rewardDuration) {
        this.rewardDuration = rewardDuration;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ImageModel getCover() {
        return cover;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public long getRoomLuckyMoneyAmount() {
        return roomLuckyMoneyAmount;
    }

    public void setRoomLuckyMoneyAmount(long roomLuckyMoneyAmount) {
        this.roomLuckyMoneyAmount = roomLuckyMoneyAmount;
    }

    public long getDistributeStrategy() {
        return distributeStrategy;
    }

    public void setDistributeStrategy(long distributeStrategy) {
        this.distributeStrategy = distributeStrategy;
    }

}
