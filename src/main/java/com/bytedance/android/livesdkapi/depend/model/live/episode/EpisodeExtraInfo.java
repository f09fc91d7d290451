/*
 * Gson-mapped extra data for an episode: ids, watch info, mode, camera list and default camera,
 * period values, covers and preview assets, season fields, and panel, toolbar and gift
 * configuration. Most members are plain public fields. The one piece of logic, getRealMod, settles
 * which of the two mode fields to use.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.EpisodePreviewImage;
import com.google.gson.annotations.SerializedName;

import app.episode.model.ToolbarItem;

import java.util.List;

@Keep
public class EpisodeExtraInfo {

    @SerializedName("episode_id")
    public long id;
    @SerializedName("episode_id_str")
    public String episodeIdStr;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("title")
    public String title;

    @SerializedName("watch_info")
    public EpisodeWatchInfo episodeWatchInfo;

    @SerializedName("season_watch_info")
    public EpisodeWatchInfo seasonWatchInfo;

    /**
     * Current mode, read from mod. getRealMod falls back to the older episodeMod only when this is
     * null.
     */
    @SerializedName("mod")
    public EpisodeMod mod;

    /**
     * Older mode key episode_mod. Keep it parsed, since getRealMod still reads it when mod is
     * missing.
     */
    @Deprecated
    @SerializedName("episode_mod")
    public EpisodeMod episodeMod;

    @Deprecated
    public long currentCameraId = 0;

    @SerializedName("camera_infos")
    public List<VSCameraInfo> cameraInfos;

    /**
     * defaultCameraId and defaultCameraIdStr are parsed independently. Nothing here keeps them in
     * step or checks that the id appears in cameraInfos.
     */
    @SerializedName("default_camera_id")
    public long defaultCameraId;

    @SerializedName("default_camera_id_str")
    public String defaultCameraIdStr;

    @SerializedName("current_period_raw")
    public int period;

    @SerializedName("current_period")
    public String currentPeriod;

    /**
     * latestPeriod and watchPeriod are longs, unlike the int period and string currentPeriod
     * above, and each comes from its own key.
     */
    @SerializedName("latest_period")
    public long latestPeriod;

    @SerializedName("watch_period")
    public long watchPeriod;

    @SerializedName("cover")
    public ImageModel cover;

    @SerializedName("background")
    public ImageModel background;

    @SerializedName("season_cover_vertical")
    public ImageModel seasonCoverVertical;

    @SerializedName("relation_place_text")
    public String relationPlaceText;

    @SerializedName("operation_place_text_list")
    public List<String> operationPlaceTextList;

    @SerializedName("episode_list_h5")
    public String episodeListH5;

    @SerializedName("finish_url")
    public String finishUrl;

    @SerializedName("release_time")
    public String releaseTime;

    @SerializedName("preview_image")
    public EpisodePreviewImage previewImage;

    @SerializedName("style")
    public int style;

    @SerializedName("draw_sub_title")
    public String drawSubTitle;

    @SerializedName("multi_season_tag")
    public String multiSeasonTag;

    @SerializedName("next_special_episode_id")
    public long nextSpecialEpisodeId;

    @SerializedName("season_type_name")
    public String seasonTypeName;

    @SerializedName("season_id_str")
    public String seasonIdStr;

    @SerializedName("season_id")
    public String seasonId;

    @SerializedName("collected")
    public boolean collected;

    @SerializedName("show_name")
    public String showName;

    @SerializedName("preview_background")
    public ImageModel previewBackground;

    @SerializedName("preview_bottom")
    public EpisodePreviewBottom previewBottom;

    @SerializedName("play_control")
    public EpisodePremierePlay firstShowPlayControl;

    @SerializedName("pannel_icon")
    public VSPanelIcon panelIcon;

    /**
     * toolbar_list and pannel_toolbar fill two separate ToolbarItem lists. Either is null when its
     * key is absent.
     */
    @SerializedName("toolbar_list")
    public List<ToolbarItem> toolbarConfigList;

    @SerializedName("pannel_toolbar")
    public List<ToolbarItem> pannelToolbarList;

    @SerializedName("priority_camera")
    public VSCameraInfo priorityCameraInfo;

    @SerializedName("gift_pannel")
    public VSGiftPannel vsGiftPannel;
    @SerializedName("vs_bar")
    public VSBar vsBar;
    /**
     * Prefers mod and returns episodeMod only when mod is null. If both are null, it returns null.
     * For example, a payload with only episode_mod yields that value.
     */
    public EpisodeMod getRealMod() {
        return mod == null ? episodeMod : mod;
    }

    @SerializedName("link_room_info")
    public VSLinkedRoomInfo vsLinkedRoomInfo;
    @SerializedName("selection_url")
    public String selectionUrl;

}
