/*
 * Gson-mapped page of anchor search results: a search id, a list of user entries, a dynamic config
 * object and the has_more flag.
 */
package app.interact.model;

import app.live.model3.BattleActivity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorSearchResult {

    @SerializedName("search_id")
    public String searchId;

    @SerializedName("anchor_info_list")
    public List<UserSearchInfo> anchorInfoList;

    @SerializedName("dynamic_conf")
    public BattleActivity dynamicConf;

    @SerializedName("has_more")
    public boolean hasMore;
}
