/*
 * Holds a title and a content string, each null when its key is missing.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class TitleContent {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

}
