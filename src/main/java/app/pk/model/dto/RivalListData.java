/*
 * Gson-mapped rival list response: recommended, followed and recent room lists, per-room tags and
 * extra info keyed by room id, an auto-match banner, tips, search and tip bars, a skin type, a
 * panel banner, activity times and an activity group.
 */
package app.pk.model.dto;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class RivalListData {

    // 推荐列表
    @SerializedName("recommend_list")
    public List<Room> recommendList;

    // 关注列表
    @SerializedName("followed_list")
    public List<Room> followedList;

    // 最近列表
    @SerializedName("recent_list")
    public List<Room> recentList;

    // 房间 ID 到标签的映射
    @SerializedName("room2tags")
    public HashMap<Long, Object> room2tags;

    /**
     * JSON object keys are strings, and Gson converts each one to a Long room id when it fills
     * this map.
     */
    @SerializedName("rival_extra_infos")
    public HashMap<Long, RivalExtraInfo> rivalExtraInfos;

    @SerializedName("auto_match_banner")
    public AutoMatchBanner autoMatchBanner;

    @SerializedName("tips")
    public String tips;

    @SerializedName("search_bar")
    public SearchBar searchBar;

    @SerializedName("tip_bar")
    public TipBar tipBar;

    @SerializedName("skin_type")
    public int skinType;

    // 面板横幅
    @SerializedName("panel_banner")
    public ActivityBanner panelBanner;

    @SerializedName("activity_time_config")
    public ActivityTimeConfig activityTimeConfig;

    // 活动数据
    @SerializedName("activity_data")
    public RivalGroup activityData;
}
