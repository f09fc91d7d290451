/*
 * Holds a user event's fields; Gson maps each field to the snake_case JSON key named in its
 * annotation.
 */
package app.accessibility.widget.event;

import com.google.gson.annotations.SerializedName;

public class AppEvent {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("source")
    public int source;

    @SerializedName("extra")
    public String extra;
}
