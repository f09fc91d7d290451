package com.bytedance.android.live.network.response;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

/** A server response that carries only its status: the code, the extra and, on failure, the error. */
@Keep
public class StatusResponse {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("extra")
    public Extra extra;

    @SerializedName("error")
    public RequestError error;

    public int getStatusCode() {
        return statusCode;
    }

    public Extra getExtra() {
        return extra;
    }

    public RequestError getError() {
        return error;
    }
}
