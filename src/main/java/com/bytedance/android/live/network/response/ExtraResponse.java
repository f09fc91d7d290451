package com.bytedance.android.live.network.response;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

/** A successful server response: its data (an object, a List or a Set) and its extra. */
@Keep
public class ExtraResponse<T, E extends Extra> {
    @SerializedName("data")
    public T data;

    @SerializedName("extra")
    public E extra;

    @SerializedName("status_code")
    public int statusCode;

    /** The server's status code, 0 on success. */
    public int getCode() {
        return statusCode;
    }

    /** The log id of the request, from the extra; null without one. */
    public String getLogId() {
        return extra == null ? null : extra.logId;
    }

    public T getData() {
        return data;
    }

    public E getExtra() {
        return extra;
    }
}
