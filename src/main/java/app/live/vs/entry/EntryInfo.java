/*
 * Gson-mapped holder for an entry's title, subtitle and label text plus its linked live rooms,
 * each bound to a snake_case JSON key.
 */
package app.live.vs.entry;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* linkedLiveRooms 关联直播房间
* */
public class EntryInfo {

    @SerializedName("entry_title_text")
    public String entryTitleText;

    @SerializedName("entry_sub_title_text")
    public String entrySubTitleText;

    @SerializedName("entry_text")
    public String entryText;

    @SerializedName("linked_live_rooms")
    public List<Room> linkedLiveRooms;

}
