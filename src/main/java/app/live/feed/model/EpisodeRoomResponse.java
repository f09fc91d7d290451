/*
 * Gson fills these fields from the JSON keys isRoomInList, endRoom and recommendRoom; a missing
 * key leaves false or null.
 */
package app.live.feed.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

public class EpisodeRoomResponse {
    @SerializedName("isRoomInList")
    public boolean isRoomInList;
    @SerializedName("endRoom")
    public Room endRoom;
    @SerializedName("recommendRoom")
    public Room recommendRoom;
}
