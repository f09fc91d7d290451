/*
 * Gson model of the anchor tab label: icon, content text, key and int type, each read from the
 * same-named JSON key.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class AnchorTabLabel {
    @SerializedName("icon")
    public ImageModel icon;

    @SerializedName("content")
    public String content;

    @SerializedName("key")
    public String key;

    @SerializedName("type")
    public int type;
}
