/*
 * Text styling options for one chat text piece, each filled by Gson from the key in its
 * annotation.
 */
package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

public class TextFormat {

    @SerializedName("color")
    public String color;
    @SerializedName("bold")
    public boolean bold;
    @SerializedName("italic")
    public boolean italic;
    @SerializedName("font_size")
    public int fontSize;
    /**
     * The annotation, not the field name, decides which JSON key fills this flag, and the two are
     * spelled differently.
     */
    @SerializedName("use_remote_clor")
    public boolean useRemoteColor;
    @SerializedName("weight")
    public int weight;
    @SerializedName("use_heigh_light_color")
    public boolean useHighlightColor;

}
