package com.bytedance.android.live.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An image served by the live backend: its uri, the urls it can be loaded from (tried in order),
 * its size, and for badge images (types 5, 7 and 8) the text drawn over it.
 */
@Keep
public class ImageModel implements Parcelable {
    @SerializedName("uri")
    public String mUri;

    @SerializedName("url_list")
    public List<String> mUrls;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("avg_color")
    public String avgColor;

    @SerializedName("image_type")
    public int imageType;

    @SerializedName("is_animated")
    public boolean isAnimated;

    @SerializedName("content")
    public Content imageContent;

    /** The page that a tap on this image opens, for badges that link somewhere. */
    @SerializedName("schema")
    public String schema;

    public ImageModel() {
    }

    public ImageModel(String uri, List<String> urls) {
        this.mUri = uri;
        this.mUrls = urls;
    }

    /** Read back in the order writeToParcel writes. */
    protected ImageModel(Parcel in) {
        mUri = in.readString();
        mUrls = in.createStringArrayList();
        width = in.readInt();
        height = in.readInt();
        avgColor = in.readString();
        imageType = in.readInt();
        isAnimated = in.readByte() != 0;
        schema = in.readString();
        if (in.readByte() != 0) {
            imageContent = new Content();
            imageContent.text = in.readString();
            imageContent.fontColor = in.readString();
            imageContent.level = in.readLong();
            imageContent.alternativeText = in.readString();
        }
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUri);
        dest.writeStringList(mUrls);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(avgColor);
        dest.writeInt(imageType);
        dest.writeByte((byte) (isAnimated ? 1 : 0));
        dest.writeString(schema);
        dest.writeByte((byte) (imageContent != null ? 1 : 0));
        if (imageContent != null) {
            dest.writeString(imageContent.text);
            dest.writeString(imageContent.fontColor);
            dest.writeLong(imageContent.level);
            dest.writeString(imageContent.alternativeText);
        }
    }

    /** Set once the image has been shown (by the image loader's listener); not sent or stored. */
    public transient boolean loaded;

    public transient String iconStub;

    /** A model of one url, which is also its uri. */
    public static ImageModel genBy(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        return new ImageModel(url, urls);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getIconStub() {
        return iconStub;
    }

    public void setIconStub(String iconStub) {
        this.iconStub = iconStub;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        this.mUri = uri;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public boolean isValid() {
        return mUrls != null && !mUrls.isEmpty();
    }

    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAvgColor() {
        return avgColor;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean animated) {
        this.isAnimated = animated;
    }

    public Content getImageContent() {
        return imageContent;
    }

    public void setImageContent(Content imageContent) {
        this.imageContent = imageContent;
    }

    /** True when there is no url to load the image from. */
    public boolean isEmpty() {
        return mUrls == null || mUrls.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageModel)) {
            return false;
        }
        ImageModel that = (ImageModel) o;
        return TextUtils.equals(mUri, that.mUri) && Objects.equals(mUrls, that.mUrls);
    }

    /** Compares only the uri, not the urls the image loads from; a null model is never equal. */
    public boolean equalsOnlyUri(ImageModel other) {
        return other != null && TextUtils.equals(mUri, other.mUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUri, mUrls);
    }

    @Override
    public String toString() {
        return "ImageModel{uri=" + mUri + ", urls=" + mUrls + "}";
    }

    /** The text that a badge image carries, drawn over it in fontColor. */
    @Keep
    public static class Content {
        @SerializedName("name")
        public String text;

        @SerializedName("font_color")
        public String fontColor;

        @SerializedName("level")
        public long level;

        @SerializedName("alternative_text")
        public String alternativeText;

        /** Content can be drawn only with both a text and a colour. */
        public static boolean isValid(Content content) {
            return content != null && !TextUtils.isEmpty(content.text) && !TextUtils.isEmpty(content.fontColor);
        }
    }
}
