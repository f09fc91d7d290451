package com.bytedance.android.live.core.resources;

import com.google.gson.annotations.SerializedName;

import app.cover.model.ImageModel2;

/** The high-quality H.265 encoding of an asset's resource: its file's md5 and where to download it. */
public class ResourceH265SuperModel {
    @SerializedName("md5")
    public String md5;

    @SerializedName("resource_model")
    public ImageModel2 resourceModel;
}
