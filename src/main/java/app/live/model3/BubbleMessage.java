/*
 * Holds a bubble's message text, a jump URL and a score as a double.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class BubbleMessage {

    @SerializedName("bubble_message")
    public String bubbleMessage;

    @SerializedName("jump_url")
    public String jumpUrl;

    @SerializedName("score")
    public double score;
}
