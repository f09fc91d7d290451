package app.feed.ready;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * A tag drawn over a video, as an image; type 1 is the private label.
 */
public class VideoLabel implements Serializable {
    @SerializedName("label_type")
    private int labelType;
    @SerializedName("label_url")
    private UrlModel urlModels;

    public int getLabelType() { return labelType; }
    public void setLabelType(int labelType) { this.labelType = labelType; }
    public UrlModel getUrlModels() { return urlModels; }
    public void setUrlModels(UrlModel urlModels) { this.urlModels = urlModels; }
}
