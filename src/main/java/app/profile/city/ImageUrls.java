/*
 * Gson model of an image: its uri and a list of URLs.
 */
package app.profile.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageUrls {

    @SerializedName("uri")
    public String uri;

    @SerializedName("url_list")
    public List<String> urlList;
}
