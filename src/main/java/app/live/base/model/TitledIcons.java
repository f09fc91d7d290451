/*
 * Gson data model that pairs a title with two ImageModel icons, a regular one and a smaller one
 * read from small_icon.
 */
package app.live.base.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class TitledIcons {
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("small_icon")
    public ImageModel smallIcon;
}
