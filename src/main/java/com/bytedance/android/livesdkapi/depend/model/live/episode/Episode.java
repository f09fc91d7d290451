/*
 * Gson-mapped model of an episode: ids, owner, covers, video, statistics, season data, comment
 * settings and toolbar configuration. It implements ItemWithOwner through accessors that return
 * owner, title and id. Most data is read straight from public fields. The video helpers reach into
 * video and video.playInfo with null checks and fall back to false or the empty string when a
 * level is missing. Several methods first consult PatchProxy and return its result when marked
 * supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.user.model2.UserInfo;
import app.live.base.model.ItemWithOwner;
import app.episode.model.CommentRoleConfig2;
import app.episode.model.ToolbarItem;

import java.util.List;

@Keep
public class Episode implements ItemWithOwner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The numeric and string ids are separate JSON fields. getId and getMixId read only this
     * numeric one.
     */
    @SerializedName("episode_id")
    public long id;

    @SerializedName("episode_id_str")
    public String idStr;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("owner")
    public User owner;

    /**
     * ownerUserId is parsed on its own and is not derived from owner.
     */
    @SerializedName("owner_user_id")
    public long ownerUserId;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public ImageModel cover;

    @SerializedName("cover_vertical")
    public ImageModel coverVertical;

    @SerializedName("background")
    public ImageModel background;

    @SerializedName("status")
    public int episodeStatus;

    @SerializedName("episode_type")
    public EpisodeMod episodeMod;

    public MoreSpectacular moreSpectacular;

    @SerializedName("current_period_raw")
    public int period;

    @SerializedName("draw_sub_title")
    public String drawSubTitle;

    @SerializedName("current_period")
    public String currentPeriod;

    @SerializedName("relation_place_text")
    public String relationPlaceText;

    @SerializedName("operation_place_text_list")
    public List<String> operationPlaceTextList;

    @SerializedName("release_time")
    public String releaseTime;

    @SerializedName("video_info")
    public EpisodeVideo video;

    @SerializedName("statistics")
    public EpisodeStatistics statistics;

    @SerializedName("user_statistics")
    public EpisodeUserStatistics userStatistics;

    @SerializedName("share")
    public EpisodeShare share;

    @SerializedName("attach_room_id")
    public long attachRoomId;

    @SerializedName("attach_room_id_str")
    public String attachRoomIdStr;

    /**
     * Episode has a no-arg constructor, so Gson runs this initializer, and a payload without
     * start_hl_first leaves the value true.
     */
    @SerializedName("start_hl_first")
    public boolean highLightFirst = true;

    @SerializedName("start_hl")
    public EpisodeStartHighLight startHighLight;

    @SerializedName("highlights")
    public List<EpisodeHighLight> highlights;
    @SerializedName("more_high_light_list")
    public MoreHighLightList moreHighLightList;

    @SerializedName("collected")
    public boolean collected;

    @SerializedName("style")
    public int style;

    /**
     * -1 survives parsing when index_in_album_list is absent, which lets callers tell that case
     * apart from index 0.
     */
    @SerializedName("index_in_album_list")
    public long indexInAlbumList = -1L;

    @SerializedName("vs_bar")
    public VSBar vsBar;

    @SerializedName("topic_info_url")
    public String topicInfoUrl;

    @SerializedName("lynx_topic_info_url")
    public String topicInfoLynxUrl;

    @SerializedName("vs_watermark")
    public VSWatermark vsWatermark;

    @SerializedName("season_id")
    public String seasonId;

    @SerializedName("season_pv")
    public long seasonPV;

    @SerializedName("topic_list")
    public List<VsTopicInfo> topicList;
    @SerializedName("season_cover")
    public ImageModel seasonCover;
    @SerializedName("season_cover_vertical")
    public ImageModel seasonCoverVertical;
    @SerializedName("show_name")
    public String showName;
    @SerializedName("season_type_name")
    public String seasonTypeName;
    @SerializedName("latest_period_str")
    public String lastPeriodStr;
    @SerializedName("watch_period_text_v2")
    public String watchPeriodTextV2;
    @SerializedName("live_id")
    public String liveId;
    @SerializedName("only_ta")
    public EpisodeOnlyTaInfo onlyTaInfo;
    @SerializedName("item_comment")
    public ItemComment itemComment;
    @SerializedName("item_comment_icon")
    public ImageModel commentIcon;
    @SerializedName("paid_info")
    public EpisodePaidInfo paidInfo;

    @SerializedName("watch_info")
    public EpisodeWatchInfo episodeWatchInfo;

    @SerializedName("season_watch_info")
    public EpisodeWatchInfo seasonWatchInfo;

    @SerializedName("episode_correlation_season_info")
    public EpisodeCorrelationSeasonInfo episodeCorrelationSeasonInfo;

    @SerializedName("room_auth")
    public RoomAuthStatus roomAuthStatus;
    @SerializedName("multi_season_tag")
    public String multiSeasonTag;

    @SerializedName("play_control")
    public EpisodePremierePlay firstShowPlayControl;

    @SerializedName("gift_pannel")
    public VSGiftPannel giftPannel;

    @SerializedName("pannel_toolbar")
    public List<ToolbarItem> pannelToolbarList;

    @SerializedName("pannel_icon")
    public VSPanelIcon panelIcon;
    @SerializedName("selection_url")
    public String selectionUrl;
    @SerializedName("brief_info_json")
    public String briefInfoJson;
    @SerializedName("comment_config")
    public CommentRoleConfig2 mCommentConfig;
    @SerializedName("season_update_status")
    public int seasonUpdateStatus;
    @SerializedName("player_extention_config")
    public String extensionConfig;
    @SerializedName("extention_using_collect")
    public boolean extensionUsingCollect;
    @SerializedName("player_extention_config_h5")
    public String extensionConfigH5;
    @SerializedName("priority_camera")
    public VSCameraInfo priorityCameraInfo;
    @SerializedName("toolbar_list")
    public List<ToolbarItem> toolbarList;
    @SerializedName("toolbar_background_config")
    public ToolbarBackgroundConfig toolbarBackgroundConfig;

    public ImageModel getCommentIcon() {
        return commentIcon;
    }

    public long pingDuration;
    public String logPb;
    public String requestId;
    public String requestLogID;

    /**
     * Returns owner typed as UserInfo, which compiles only because User is assignable to UserInfo.
     */
    @Override
    public UserInfo author() {
        return owner;
    }

    @Override
    public String title() {
        return title;
    }

    /**
     * Returns the same value as title().
     */
    public String subtitle() {
        return title;
    }

    public ImageModel cover() {
        return cover;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    @Override
    public User getOwner() {
        return owner;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    /**
     * Always returns the empty string. Playable data comes from getPlayVideoId and
     * getPlayVideoModel instead.
     */
    public String getVideoUrl() {
        return "";
    }

    public String getLogPb() {
        return logPb;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestLogID() {
        return requestLogID;
    }

    public void setRequestLogID(String requestLogID) {
        this.requestLogID = requestLogID;
    }

    /**
     * Always returns null, so callers must handle a null list.
     */
    public List<Object> getDislikeReason() {
        return null;
    }


    /**
     * Returns false when video is null; otherwise the answer comes from the video object itself.
     */
    public boolean isStreamVideoType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89517);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return video != null && video.isStreamVideoType();
    }

    /**
     * Null-safe path to video.vid. It returns "" when either video or vid is null, so callers need
     * no null checks.
     */
    public String getPlayVideoId() {
        if (video != null && video.vid != null) {
            return video.vid;
        }
        return "";
    }

    /**
     * Returns video.playInfo.json, or "" if video, playInfo or json is null. The && chain stops
     * before dereferencing a null level.
     */
    public String getPlayVideoModel() {
        if (video != null && video.playInfo != null && video.playInfo.json != null) {
            return video.playInfo.json;
        }
        return "";
    }

    /**
     * All conditions must hold: video and playInfo are present, playInfo.json is non-empty, and
     * video reports special-effect comment support. Short-circuiting keeps the later checks from
     * seeing null.
     */
    public boolean isSupportAIDanmaku() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89518);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return video != null && video.playInfo != null
                && !TextUtils.isEmpty(video.playInfo.json)
                && video.isSupportSpecialEffectComment();
    }

    /**
     * The mix id is the numeric id as text. For example, id 123 gives "123", and an unset id gives
     * "0".
     */
    @Override
    public String getMixId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89516);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(id);
    }
}
