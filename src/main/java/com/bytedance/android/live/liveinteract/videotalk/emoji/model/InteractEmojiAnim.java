package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * One stage (sender, path or receiver) of an interactive emoji: the animated image it plays, how
 * long the path flight lasts, and when the stage starts after the sender animation starts.
 */
public class InteractEmojiAnim {

    @SerializedName("dynamic_image")
    public ImageModel dynamicImage;

    /** Path flight time in ms; 0 or below lets the player use its own default. */
    @SerializedName("duration")
    public long duration;

    /** Offset in ms from the sender animation start (used in mirrored mode). */
    @SerializedName("start")
    public int start;

    /** A stage can play only when it has an image to load. */
    public boolean isValid() {
        return dynamicImage != null && dynamicImage.mUrls != null && !dynamicImage.mUrls.isEmpty();
    }
}
