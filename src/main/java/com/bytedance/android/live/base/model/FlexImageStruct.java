package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A stretchable background image served by the live backend: its uri and the urls it can be
 * loaded from (tried in order).
 */
public class FlexImageStruct {
    @SerializedName("uri")
    public String uri;

    @SerializedName("url_list")
    public List<String> urlList;

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
