package com.bytedance.android.live.network.response;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.Extra;

/** An ExtraResponse whose extra is the plain Extra. */
@Keep
public class ApiResponse<T> extends ExtraResponse<T, Extra> {
    /** How the response came: set by the uplink (message channel) path, 0 for the plain network. */
    public int requestType;
}
