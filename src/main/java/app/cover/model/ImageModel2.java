/*
 * Holds an image as a list of URLs plus a uri string, mapped from JSON.
 */
package app.cover.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageModel2  {

    @SerializedName("url_list")
    public List<String> urlList = new ArrayList<>();

    @SerializedName("uri")
    public String uri;

}
