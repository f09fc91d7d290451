/*
 * Describes a room border filled by Gson: a numeric border type, a duration, a dynamic variant
 * named by an asset id and a static variant built from four edge images. Nothing here uses
 * borderType to pick between the dynamic and static parts, and either nested object is null when
 * its key is missing.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.bytedance.android.live.base.model.ImageModel;

@Keep
public class RoomBorderInfo {
    /**
     * Stored as a long with no unit attached in this class, and 0 when duration is absent.
     */
    @SerializedName("duration")
    public long duration;

    @SerializedName("dynamic_border_info")
    public RoomBorderInfo.DynamicBorderInfo dynamicBorderInfo;

    @SerializedName("static_border_info")
    public RoomBorderInfo.StaticBorderInfo staticBorderInfo;

    /**
     * Kept as a raw number. No accessor here maps it to the dynamic or static part.
     */
    @SerializedName("border_type")
    public long borderType;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public RoomBorderInfo.DynamicBorderInfo getDynamicBorderInfo() {
        return dynamicBorderInfo;
    }

    public void setDynamicBorderInfo(RoomBorderInfo.DynamicBorderInfo dynamicBorderInfo) {
        this.dynamicBorderInfo = dynamicBorderInfo;
    }

    public RoomBorderInfo.StaticBorderInfo getStaticBorderInfo() {
        return staticBorderInfo;
    }

    public void setStaticBorderInfo(RoomBorderInfo.StaticBorderInfo staticBorderInfo) {
        this.staticBorderInfo = staticBorderInfo;
    }

    public long getBorderType() {
        return borderType;
    }

    public void setBorderType(long borderType) {
        this.borderType = borderType;
    }

    /**
     * assetId is 0 when asset_id is missing, which cannot be told apart from an explicit 0.
     */
    @Keep
    public static class DynamicBorderInfo {
        @SerializedName("asset_id")
        public long assetId;

        public long getAssetId() {
            return assetId;
        }

        public void setAssetId(long assetId) {
            this.assetId = assetId;
        }

    }

    /**
     * Each edge image is decoded on its own, so any of right, left, bottom or top may be null
     * while the others are set.
     */
    @Keep
    public static class StaticBorderInfo {
        @SerializedName("right")
        public ImageModel right;

        @SerializedName("left")
        public ImageModel left;

        @SerializedName("bottom")
        public ImageModel bottom;

        @SerializedName("top")
        public ImageModel top;

        public ImageModel getRight() {
            return right;
        }

        public void setRight(ImageModel right) {
            this.right = right;
        }

        public ImageModel getLeft() {
            return left;
        }

        public void setLeft(ImageModel left) {
            this.left = left;
        }

        public ImageModel getBottom() {
            return bottom;
        }

        public void setBottom(ImageModel bottom) {
            this.bottom = bottom;
        }

        public ImageModel getTop() {
            return top;
        }

        public void setTop(ImageModel top) {
            this.top = top;
        }

    }
}
