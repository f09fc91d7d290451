package com.bytedance.android.live.base.model.feedback;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** One answer option of a feedback question. */
@Keep
public class Option {
    @SerializedName("key")
    public String key;

    /** A negative answer ("dislike"). */
    @SerializedName("negative")
    public Boolean negative;

    /** Shown as a toast once the option is chosen. */
    @SerializedName("toast_text")
    public String toastText;

    /** The text shown on the option. */
    @SerializedName("text")
    public String text;

    /** The question asked next when this option is chosen; null when none follows. */
    @SerializedName("sub_question_id")
    public Long subQuestionId;
}
