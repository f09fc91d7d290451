/*
 * Describes a crop rectangle inside a stride-sized frame, built from a JSON object by parse. parse
 * yields an object only when all six keys are present, and isValid then decides whether the
 * rectangle is usable. equals and hashCode compare the same six integers, so two instances with
 * equal values match in hash-based collections.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.json.JSONObject;

public class CropSeiData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * crop_x : 0
     * crop_y : 0
     * crop_w : 0
     * crop_h : 0
     * stride_w : 0
     * stride_h : 0
     */

    @SerializedName("crop_x")
    public int cropX;
    @SerializedName("crop_y")
    public int cropY;
    @SerializedName("crop_w")
    public int cropW;
    @SerializedName("crop_h")
    public int cropH;
    @SerializedName("stride_w")
    public int strideW;
    @SerializedName("stride_h")
    public int strideH;

    /**
     * Returns null for a null object or when any of the six keys is missing. Keys are checked in
     * order, so a missing crop_x ends the checks before the other keys are read.
     */
    public static CropSeiData parse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 89988);
        if (proxyResult.isSupported) {
            return (CropSeiData) proxyResult.result;
        }
        if (jsonObject != null) {
            CropSeiData cropSeiData = new CropSeiData();
            if (jsonObject.has("crop_x")) {
                // optInt returns 0 for a value that cannot be read as a number, so a key that is
                // present but not numeric still passes here and yields 0, which isValid rejects
                // when it lands on a size or stride.
                cropSeiData.cropX = jsonObject.optInt("crop_x");
                if (jsonObject.has("crop_y")) {
                    cropSeiData.cropY = jsonObject.optInt("crop_y");
                    if (jsonObject.has("crop_w")) {
                        cropSeiData.cropW = jsonObject.optInt("crop_w");
                        if (jsonObject.has("crop_h")) {
                            cropSeiData.cropH = jsonObject.optInt("crop_h");
                            if (jsonObject.has("stride_w")) {
                                cropSeiData.strideW = jsonObject.optInt("stride_w");
                                if (jsonObject.has("stride_h")) {
                                    cropSeiData.strideH = jsonObject.optInt("stride_h");
                                    return cropSeiData;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isValid() {
        // Requires positive sizes and strides, offsets within the stride, sizes no larger than the
        // stride, and at least one dimension smaller than the stride. Example: stride 720x1280
        // with crop 720x1000 at 0,0 passes because 1000 < 1280; crop 720x1280 fails because it
        // covers the full frame.
        return cropH > 0 && cropW > 0 && strideW > 0 && strideH > 0 && cropX >= 0 && cropX <= strideW && cropY >= 0 && cropY <= strideH && cropW <= strideW && cropH <= strideH && (cropH < strideH || cropW < strideW);
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 89987);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == obj) {
            return true;
        }
        // Exact class comparison keeps subclasses from being equal to a CropSeiData.
        if (obj == null || CropSeiData.class != obj.getClass()) {
            return false;
        }
        CropSeiData cropSeiData = (CropSeiData) obj;
        if (this.cropX == cropSeiData.cropX && this.cropY == cropSeiData.cropY && this.cropW == cropSeiData.cropW && this.cropH == cropSeiData.cropH && this.strideW == cropSeiData.strideW && this.strideH == cropSeiData.strideH) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89986);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same six fields that equals compares, in the same order, so equal objects
        // share a hash.
        return Arrays.hashCode(new int[]{this.cropX, this.cropY, this.cropW, this.cropH, this.strideW, this.strideH});
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89989);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "CropSeiData{" +
                "cropX=" + cropX +
                ", cropY=" + cropY +
                ", cropW=" + cropW +
                ", cropH=" + cropH +
                ", strideW=" + strideW +
                ", strideH=" + strideH +
                '}';
    }
}
