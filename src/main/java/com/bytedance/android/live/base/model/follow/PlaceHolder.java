/*
 * Gson-mapped pair of an int type and a msg string, which starts empty rather than null.
 */
package com.bytedance.android.live.base.model.follow;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PlaceHolder {
    @SerializedName("type")
    public int type;
    @SerializedName("msg")
    public String msg = "";
}
