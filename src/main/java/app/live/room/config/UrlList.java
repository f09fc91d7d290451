/*
 * Gson reads the "url" key as a list of URL strings.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlList {

    @SerializedName("url")
    public List<String> urls;
}
