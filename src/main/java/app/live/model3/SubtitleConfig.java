/*
 * Holds whether to use the server subtitle, the subtitle text itself, and whether to show more
 * anchors.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class SubtitleConfig {

    @SerializedName("is_use_server_subtitle")
    public boolean isUseServerSubtitle;

    @SerializedName("server_subtitle")
    public String serverSubtitle;

    @SerializedName("is_show_more_anchor")
    public boolean isShowMoreAnchor;
}
