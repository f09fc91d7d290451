/*
 * One matched user: id, int status code, their live Room and a list of TagInfo labels.
 */
package app.live.model3;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatcherInfo {

    @SerializedName("user_id")
    public long userId;

    @SerializedName("status")
    public int status;

    @SerializedName("room")
    public Room room;

    @SerializedName("tags")
    public List<TagInfo> tags;
}
