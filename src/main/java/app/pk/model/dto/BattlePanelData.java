/*
 * Gson-mapped root of the PK panel response, gathering tabs, rival data, search and tip bars,
 * match info, banners, the current activity and the caller's own activity user into one object.
 * Gson fills each nested type, such as RivalsData, TipBar or MatchInfo, from the JSON key named in
 * its annotation, and an absent key leaves that object null.
 */
package app.pk.model.dto;

import app.live.model3.ActivityUser;
import app.live.model3.BattleActivity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattlePanelData {
    @SerializedName("tabs")
    public List<TabInfo> tabs; // Tab 列表

    @SerializedName("rivals")
    public RivalsData rivals;  // 对手数据

    @SerializedName("search_bar")
    public SearchBar searchBar; // 搜索框配置

    @SerializedName("tip_bar")
    public TipBar tipBar;       // 提示栏

    /**
     * Boolean flags and skinType become false or 0 when their keys are absent, so a missing key
     * can't be told apart from an explicit false or 0.
     */
    @SerializedName("is_new_anchor")
    public boolean isNewAnchor;

    @SerializedName("match_info")
    public MatchInfo matchInfo;

    @SerializedName("cur_activity_name")
    public String curActivityName;

    @SerializedName("dynamic_conf")
    public BattleActivity dynamicConf;

    @SerializedName("self")
    public ActivityUser self;

    @SerializedName("top_dynamic_tabs")
    public List<DynamicTab> topDynamicTabs;

    @SerializedName("accept_precision_match")
    public boolean acceptPrecisionMatch;

    @SerializedName("top_tip")
    public TopTip topTip;

    @SerializedName("open_location")
    public boolean openLocation;

    @SerializedName("panel_banner")
    public PanelBanner panelBanner;
    @SerializedName("common_banner")
    public CommonBanner commonBanner;

    @SerializedName("skin_type")
    public int skinType;

    @SerializedName("preview_live_stream")
    public boolean previewLiveStream;
}
