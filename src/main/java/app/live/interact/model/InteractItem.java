/*
 * Holds one interactive feature entry as a Gson-mapped model, with each field bound to its JSON
 * key through SerializedName; InteractItemDecoder fills the same fields from protobuf.
 */
package app.live.interact.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class InteractItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each list starts empty when constructed; the protobuf decoder also assigns fresh lists
     * before filling them.
     */
    @SerializedName("support_live_entrance_list")
    public List<Long> entranceList = new ArrayList();

    @SerializedName("extra")
    public String extra;

    @SerializedName("group_type")
    public long groupType;

    @SerializedName("icon_url")
    public List<String> iconUrls = new ArrayList();

    @SerializedName("interact_id")
    public long interactId;

    @SerializedName("support_live_mode_list")
    public List<Long> liveModeList = new ArrayList();

    @SerializedName("name")
    public String name;

    @SerializedName("rank")
    public int rank;

    @SerializedName("support_players")
    public int supportPlayers;
}
