/*
 * Describes one toolbar entry: an integer type and display type, a jump schema string, and five
 * ImageModel icons covering static, dynamic, vertical and bottom variants.
 */
package app.episode.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ToolbarItem {

    /**
     * toolbarType and displayType both default to 0 when their keys are missing.
     */
    @SerializedName("toolbar_type")
    public int toolbarType;

    @SerializedName("icon")
    public ImageModel icon;

    @SerializedName("jump_schema")
    public String jumpSchema;

    @SerializedName("display_type")
    public int displayType;

    @SerializedName("dynamic_icon")
    public ImageModel dynamicIcon;

    @SerializedName("icon_vertical")
    public ImageModel iconVertical;

    @SerializedName("dynamic_bottom_icon")
    public ImageModel dynamicBottomIcon;

    @SerializedName("bottom_icon")
    public ImageModel bottomIcon;
}
