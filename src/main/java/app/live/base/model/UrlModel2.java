/*
 * Gson data model for a resource uri with a list of candidate URLs, which can be converted to an
 * ImageModel.
 */
package app.live.base.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlModel2 {

    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;

    public ImageModel toImageModel() {
        // Passes uri and urlList unchanged to the ImageModel constructor.
        return new ImageModel(uri, urlList);
    }

    @Override
    public String toString() {
        // Prints under the label UrlStruct, for example UrlStruct{uri='x', urlList=[a]}.
        return "UrlStruct{" +
          "uri='" + uri + '\'' +
          ", urlList=" + urlList +
          '}';
    }
}
