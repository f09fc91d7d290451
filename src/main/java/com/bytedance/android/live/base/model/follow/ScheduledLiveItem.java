/*
 * Holds a user's scheduled live as a feed entry's scheduled_live carries it: the user's id,
 * sec_uid, nickname and avatar, the next and last times as strings, and the schedule and
 * announcement texts. Each field is public and also has a getter and setter pair that reads or
 * writes it directly, with no checks or conversion.
 */
package com.bytedance.android.live.base.model.follow;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.bytedance.android.live.base.model.ImageModel;

@Keep
public class ScheduledLiveItem {
    /**
     * Stays 0 when the JSON has no user_id key.
     */
    @SerializedName("user_id")
    public long userId;

    /**
     * The times stay as the server's strings; nothing here parses them, so any format passes
     * through unchanged.
     */
    @SerializedName("next_scheduled_time")
    public String nextScheduledTime;

    @SerializedName("last_finish_time")
    public String lastFinishTime;

    /**
     * Left null when the JSON has no avatar key.
     */
    @SerializedName("avatar")
    public ImageModel avatar;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("sec_uid")
    public String secUid;

    @SerializedName("scheduled_text")
    public String scheduledText;

    @SerializedName("announcement_content")
    public String announcementContent;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNextScheduledTime() {
        return nextScheduledTime;
    }

    public void setNextScheduledTime(String nextScheduledTime) {
        this.nextScheduledTime = nextScheduledTime;
    }

    public String getLastFinishTime() {
        return lastFinishTime;
    }

    public void setLastFinishTime(String lastFinishTime) {
        this.lastFinishTime = lastFinishTime;
    }

    public ImageModel getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageModel avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public String getScheduledText() {
        return scheduledText;
    }

    public void setScheduledText(String scheduledText) {
        this.scheduledText = scheduledText;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

}
