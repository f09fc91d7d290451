/*
 * Gson-mapped tab with a display title and a name.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

public class TabInfo {
    @SerializedName("title")
    public String title; // Tab 标题

    @SerializedName("name")
    public String name;  // Tab 名称
}
