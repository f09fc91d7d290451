/*
 * Maps an image's uri and url_list from JSON; either may be null when its key is absent.
 */
package app.user.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageUrls {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
}
