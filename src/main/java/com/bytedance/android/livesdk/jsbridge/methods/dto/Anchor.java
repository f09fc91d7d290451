/*
 * Plain data holder for an anchor entry that Gson maps from JSON, with each snake_case key in
 * @SerializedName bound to a public field. The nested ImageInfo holds the icon's image data. @Keep
 * stops code shrinking from removing or renaming these classes and fields, which keeps the
 * reflective mapping working.
 */
package com.bytedance.android.livesdk.jsbridge.methods.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class Anchor implements Serializable {

    @SerializedName("anchor_id")
    public String id;

    @SerializedName("anchor_title")
    public String title;

    @SerializedName("anchor_content")
    public String content;

    /**
     * When a key is missing from the JSON, Gson leaves the field at its default, so this is 0 and
     * string fields stay null.
     */
    @SerializedName("anchor_business_type")
    public int type;

    @SerializedName("anchor_tag")
    public String tag;

    @SerializedName("anchor_icon")
    public ImageInfo icon;

    @SerializedName("source")
    public int source;

    public static class ImageInfo implements Serializable {

        @SerializedName("url_list")
        public List<String> urlList;

        @SerializedName("uri")
        public String uri;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("url_key")
        public String urlKey;

        @SerializedName("data_size")
        public long dataSize;

        @SerializedName("file_hash")
        public String fileHash;
    }
}
