/*
 * Holds a short announcement as decoded from JSON: its content, the scheduled time already
 * formatted as text, and whether the viewer subscribed.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class SimpleAnnouncementInfo {
    /**
     * Text for display only; no time value is parsed from it here.
     */
    @SerializedName("scheduled_time_text")
    public String scheduledTimeText;

    @SerializedName("content")
    public String content;

    /**
     * False when the key is missing.
     */
    @SerializedName("subscribed")
    public boolean subscribed;

    public String getScheduledTimeText() {
        return scheduledTimeText;
    }

    public void setScheduledTimeText(String scheduledTimeText) {
        this.scheduledTimeText = scheduledTimeText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

}
