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

    public String getMusicName() { return musicName; }
    public void setMusicName(String musicName) { this.musicName = musicName; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public UrlModel getCoverThumb() { return coverThumb; }
    public void setCoverThumb(UrlModel coverThumb) { this.coverThumb = coverThumb; }
}
