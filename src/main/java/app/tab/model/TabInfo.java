/*
 * Plain Gson data model for one tab entry. Each public field is filled from the JSON key named in
 * its @SerializedName, so a Java field can be renamed freely, but editing an annotation string
 * changes which key is read. No logic runs here, and a key absent from the JSON leaves 0 or null.
 */
package app.tab.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class TabInfo {
    @SerializedName("id")
    public int tabId;
    @SerializedName("name")
    public String tabName;
    @SerializedName("style")
    public long style;
    @SerializedName("url")
    public String tabUrl;
    @SerializedName("inter_url")
    public String interUrl;
    @SerializedName("umeng_event")
    public String umengEvent;
    @SerializedName("umeng_source")
    public long umengSource;
    @SerializedName("enable_dislike")
    public long enableDislike;
    @SerializedName("enable_draw_stream")
    public long enableDrawStream;
    @SerializedName("xigua_old_tab_data")
    public String oldTabData;
    @SerializedName("event")
    public String event;
    @SerializedName("icon")
    public ImageModel icon;
}
