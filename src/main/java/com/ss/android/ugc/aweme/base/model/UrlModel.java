/*
 * Carries one server-sent media address and turns it into JSON with a shared Gson. Two models are
 * equal when their uri and URL lists match, whatever their urlKey, width or height. Because of
 * that, a model loaded at another size still matches in sets and maps. The setters replace fields
 * in place, so a model that is mutated after it is used as a hash key gets lost in that set or
 * map.
 */
package com.ss.android.ugc.aweme.base.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * An image or media address as the server sends it: a uri key with the list of URLs that serve
 * it, and the size when known.
 */
public class UrlModel implements Serializable {
    /**
     * One Gson for all calls; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
    @SerializedName("url_key")
    public String urlKey;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public static String toJsonString(UrlModel model) {
        // A null model gives the empty string rather than the JSON text "null".
        return model == null ? "" : GSON.toJson(model);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UrlModel other = (UrlModel) o;
        // Lists compare element by element in order, so the same URLs in another order make the
        // models unequal.
        return Objects.equals(uri, other.uri) && Objects.equals(urlList, other.urlList);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, keeping equal models in the same bucket; null
        // fields are allowed.
        return Objects.hash(uri, urlList);
    }
}
