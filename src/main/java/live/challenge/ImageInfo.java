/*
 * Gson-mapped image reference with url, width and height.
 */
package live.challenge;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ImageInfo {
    /**
     * Robust patch hook field; no method here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("url")
    public String url;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;


}
