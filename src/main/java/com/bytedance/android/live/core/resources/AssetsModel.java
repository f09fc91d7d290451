package com.bytedance.android.live.core.resources;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.cover.model.CoverConfig;
import app.cover.model.ImageModel2;
import live.base.robust.JsonUtils;

/**
 * One downloadable effect asset of the live room (a gift's animation, sticker or Lynx card): its
 * resource in the plain and H.265 encodings, each with the md5 that names its cached file, and the
 * effect models it needs.
 */
public class AssetsModel {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("resource_type")
    public int resourceType;

    @SerializedName("md5")
    public String md5;

    @SerializedName("download_type")
    public int downloadType;

    @SerializedName("resource_model")
    public ImageModel2 resourceModel;

    @SerializedName("h265_resource_model")
    public ResourceH265Model h265ResourceModel;

    @SerializedName("h265_super_resource_model")
    public ResourceH265SuperModel h265SuperResourceModel;

    /** The effect's extra settings as JSON (what {@link #getLokiExtraModel()} parses). */
    @SerializedName("loki_extra")
    public String lokiExtra;

    @SerializedName("lynx_schema")
    public String lynxSchema;

    @SerializedName("model_requirements")
    public List<String> modelRequirements;

    private transient CoverConfig lokiExtraModel;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getMD5() {
        return md5;
    }

    public int getDownloadType() {
        return downloadType;
    }

    /** True when the file name is the md5 of one of this asset's encodings. */
    public boolean isMd5Matched(String fileName) {
        if (TextUtils.isEmpty(fileName)) return false;
        return TextUtils.equals(fileName, md5)
                || (h265ResourceModel != null && TextUtils.equals(fileName, h265ResourceModel.md5))
                || (h265SuperResourceModel != null && TextUtils.equals(fileName, h265SuperResourceModel.md5));
    }

    /** The parsed {@link #lokiExtra}; null when the asset has none or it does not parse. */
    public CoverConfig getLokiExtraModel() {
        if (lokiExtraModel == null && !TextUtils.isEmpty(lokiExtra)) {
            try {
                lokiExtraModel = JsonUtils.getGson().fromJson(lokiExtra, CoverConfig.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return lokiExtraModel;
    }
}
