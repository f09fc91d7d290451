/*
 * Holds alert text and a button label that Gson reads from the title, content and button_label
 * keys.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WinLotteryAlert {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("button_label")
    public String buttonLabel;
}
