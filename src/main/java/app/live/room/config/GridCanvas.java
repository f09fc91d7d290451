/*
 * Canvas size and background for a grid scene; all fields default to null or 0.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class GridCanvas {

    @SerializedName("background")
    public String background;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

}
