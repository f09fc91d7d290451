/*
 * Gson data model for one category entry; the JSON key id fills categoryId, while name, the icon
 * image and url map by the same names.
 */
package app.live.base.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    public int categoryId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("url")
    public String url;
}
