/*
 * Plain Gson-mapped card data: image, title, text, action label, source strings and key, all null
 * unless the JSON supplies them.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class CardInfo {
    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("describe")
    public String describe;

    @SerializedName("action_title")
    public String actionTitle;

    @SerializedName("sources")
    public String[] sources;

    @SerializedName("key")
    public String key;
}
