/*
 * Gson-mapped group of rival rooms, holding a group name, a numeric group type, the list of Room
 * entries and a log id.
 */
package app.pk.model.dto;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// PK 活动分组数据
public class RivalGroup {

    @SerializedName("group_name")
    public String groupName;

    @SerializedName("group_rivals_type")
    public int groupRivalsType;

    @SerializedName("rivals_list")
    public List<Room> rivalsList;

    @SerializedName("log_id")
    public String logId;
}
