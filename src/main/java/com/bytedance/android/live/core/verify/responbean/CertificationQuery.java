/*
 * Result of a certification query, read by Gson from its passed and status_code fields; @Keep
 * keeps these members through shrinking.
 */
package com.bytedance.android.live.core.verify.responbean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CertificationQuery {
    @SerializedName("passed")
    public boolean passed;

    @SerializedName("status_code")
    public int statusCode;

    public boolean getPassed() {
        return passed;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
