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

    /** The error of a response whose status code is not 0 (filled from its "data" by the decoders). */
    @SerializedName("error")
    public RequestError error;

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

    public RequestError getError() {
        return error;
    }
}
