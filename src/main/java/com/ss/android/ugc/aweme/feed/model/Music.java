package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * The "music" block of an aweme: the sound's title, cover and the user who made it (empty for
 * a sound from the music library).
 */
public class Music implements Serializable {
    @SerializedName("title")
    private String musicName;
    @SerializedName("owner_id")
    private String ownerId;
    @SerializedName("cover_thumb")
    private UrlModel coverThumb;
    @SerializedName("mid")
    private String mid;
    @SerializedName("id")
    private long id;
    /** Set when the sound is offline: the text shown instead of opening its page. */
    @SerializedName("offline_desc")
    private String offlineDesc;
    @SerializedName("author")
    private String authorName;
    /** How many videos use the sound. */
    @SerializedName("user_count")
    private long userCount;
    /** The sound is a body-dance sound (the card shows its own cover small, a body-dance image big). */
    @SerializedName("is_body_dance")
    private boolean bodyDance;

    public String getMusicName() { return musicName; }
    public void setMusicName(String musicName) { this.musicName = musicName; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public UrlModel getCoverThumb() { return coverThumb; }
    public void setCoverThumb(UrlModel coverThumb) { this.coverThumb = coverThumb; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getOfflineDesc() { return offlineDesc; }
    public void setOfflineDesc(String offlineDesc) { this.offlineDesc = offlineDesc; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public long getUserCount() { return userCount; }
    public void setUserCount(long userCount) { this.userCount = userCount; }
    public boolean isBodyDance() { return bodyDance; }
    public void setBodyDance(boolean bodyDance) { this.bodyDance = bodyDance; }
}
