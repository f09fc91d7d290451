/*
 * Gson-mapped link button: its text content, a scheme, a second scheme from hotsoon_scheme, and an
 * icon image.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class LinkButton {
    @SerializedName("content")
    public String content;

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("hotsoon_scheme")
    public String hotsoonScheme;

    @SerializedName("new_icon")
    public ImageModel newIcon;
}
