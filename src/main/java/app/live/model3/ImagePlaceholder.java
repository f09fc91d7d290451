/*
 * Holds placeholder text together with an icon image, both read from JSON.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ImagePlaceholder {

    @SerializedName("placeholder")
    public String placeholder;

    @SerializedName("icon")
    public ImageModel icon;
}
