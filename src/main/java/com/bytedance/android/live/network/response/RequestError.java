package com.bytedance.android.live.network.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The error part of a response whose status code is not 0: the message, the prompt to show the
 * user and an alert text.
 */
@Keep
public class RequestError {
    @SerializedName("message")
    public String message;

    @SerializedName("prompts")
    public String prompts;

    @SerializedName("alert")
    public String alert;

    /**
     * Set by a handler that shows its own notice for this error, so the generic notice is not shown too.
     */
    public boolean blockNotice;

    public String getMessage() {
        return message;
    }

    public String getPrompts() {
        return prompts;
    }

    public String getAlert() {
        return alert;
    }

    public void setBlockNotice(boolean blockNotice) {
        this.blockNotice = blockNotice;
    }
}
