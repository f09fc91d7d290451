/*
 * Wraps a single title string.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class TitleInfo {
    @SerializedName("title")
    public String title;
}
