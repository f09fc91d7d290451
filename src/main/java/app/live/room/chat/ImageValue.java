/*
 * Describes an image inside a chat piece. Gson fills the image model and scaling rate from their
 * annotated keys. The remaining public fields hold display settings and state, and they start at
 * fixed defaults.
 */
package app.live.room.chat;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ImageValue {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("scaling_rate")
    public float scalingRate;

    public enum ImageSource {
        Local, NetWork;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum ExtraMode {
        NONE, OTHER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum FitMode {
        DEFAULT, FIT_Y;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public int originWidth;
    public int originHeight;

    /**
     * By default the source is network, there is no extra mode and the fit is default; loaded and
     * visible start false.
     */
    public ImageSource imageSource = ImageSource.NetWork;
    public ExtraMode extraMode = ExtraMode.NONE;
    public FitMode fitMode = FitMode.DEFAULT;


    public float scaleX;
    public float scaleY;

    public int rotation;

    public boolean loaded = false;
    public boolean visible = false;
}
