/*
 * Gson model of an episode preview: an image and a word each for up and down, plus an int type;
 * the fields are public and the getters and setters only read and write them, with no checks.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.bytedance.android.live.base.model.ImageModel;

@Keep
public class EpisodePreviewImage {
    @SerializedName("preview_image_up")
    public ImageModel previewImageUp;

    @SerializedName("preview_image_down")
    public ImageModel previewImageDown;

    /**
     * A missing preview_type key leaves 0, and missing image or word keys leave null.
     */
    @SerializedName("preview_type")
    public int previewType;

    @SerializedName("preview_word_up")
    public String previewWordUp;

    @SerializedName("preview_word_down")
    public String previewWordDown;

    public ImageModel getPreviewImageUp() {
        return previewImageUp;
    }

    public void setPreviewImageUp(ImageModel previewImageUp) {
        this.previewImageUp = previewImageUp;
    }

    public ImageModel getPreviewImageDown() {
        return previewImageDown;
    }

    public void setPreviewImageDown(ImageModel previewImageDown) {
        this.previewImageDown = previewImageDown;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public String getPreviewWordUp() {
        return previewWordUp;
    }

    public void setPreviewWordUp(String previewWordUp) {
        this.previewWordUp = previewWordUp;
    }

    public String getPreviewWordDown() {
        return previewWordDown;
    }

    public void setPreviewWordDown(String previewWordDown) {
        this.previewWordDown = previewWordDown;
    }

}
