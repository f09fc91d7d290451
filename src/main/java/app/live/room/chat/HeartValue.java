/*
 * Carries one color string, read by Gson from the "color" key.
 */
package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

public class HeartValue {

    @SerializedName("color")
    public String color;

}
