/*
 * Plain data holder that Gson fills from JSON, mapping each snake_case key named in the
 * annotations onto a public field; it has no behavior.
 */
package app.live.base.model;

import com.google.gson.annotations.SerializedName;

public class Bubble {
    @SerializedName("strategy")
    public int strategy;

    @SerializedName("duration")
    public long duration;

    /**
     * The nested ui_model JSON object is parsed into a TextStyle.
     */
    @SerializedName("ui_model")
    public TextStyle uiModel;

    @SerializedName("bubble_id")
    public String bubbleId;

    @SerializedName("content")
    public String content;

    @SerializedName("bubble_type")
    public int bubbleType;

    @SerializedName("bubble_style")
    public int bubbleStyle;

}
