/*
 * Gson-mapped search box settings: the tab name, the text shown in the box and its background
 * image.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class SearchBar {
    @SerializedName("tab_name")
    public String tabName; // Tab 名称

    @SerializedName("content")
    public String content; // 搜索框内容

    @SerializedName("bg_image")
    public ImageModel bgImage; // 背景图
}
