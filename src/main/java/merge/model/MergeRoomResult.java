/*
 * Gson maps the JSON keys endRoom, recommendRoom, targetEpisode and isRoomInList onto these
 * same-named fields; the class holds data only.
 */
package merge.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.google.gson.annotations.SerializedName;

public class MergeRoomResult {

    @SerializedName("endRoom")
    public Room endRoom;

    @SerializedName("recommendRoom")
    public Room recommendRoom;

    @SerializedName("targetEpisode")
    public Episode targetEpisode;

    @SerializedName("isRoomInList")
    public boolean isRoomInList;
}
