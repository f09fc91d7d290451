/*
 * One tab definition: an int type code, a display name and a URL.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class TabInfo {
    @SerializedName("tab_type")
    public int tabType;

    @SerializedName("tab_name")
    public String tabName;

    @SerializedName("tab_url")
    public String tabUrl;
}
