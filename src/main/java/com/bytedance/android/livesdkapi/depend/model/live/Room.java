package com.bytedance.android.livesdkapi.depend.model.live;

import app.live.base.model.ContentItem;
import app.user.model2.UserInfo;
import app.live.room.model.StampItem;
import app.live.model3.PackageWarning;
import com.bytedance.android.livesdkapi.depend.model.live.circleinfo.CircleInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.live.RoomStats;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeExtraInfo;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.bytedance.android.livesdkapi.depend.model.live.easteregg.EasterEggData;
import app.live.model3.QuizInfo;
import app.live.model3.CountdownComment;
import app.live.model3.TouchPoint;

import java.util.List;
import java.util.Map;

import app.interact.model.LinkInitResult;
import app.live.model3.BattleChannel;
import app.live.model3.BattleDetail;
import app.live.model3.LinkerDetail;
import app.live.model3.LiveMode;
import app.live.model3.ReplayInfo;
import app.live.model3.VoiceLiveTheme;
import live.util.LiveStatsParser;

/**
 * A live room as the backend sends it: its ids, owner, title, status, cover, audience count,
 * the stream urls to pull and the features its owner allowed (roomAuthStatus).
 * Status 2 is live, 4 has ended.
 */
@Keep
public class Room implements ContentItem, valvodor.model.RoomInfo {
    public static final int STATUS_LIVING = 2;
    public static final int STATUS_FINISHED = 4;

    @SerializedName("id")
    public long id;

    @SerializedName("id_str")
    public String idStr;

    /** The id of the room's push stream, as a string (sent when the anchor changes resolution). */
    @SerializedName("stream_id_str")
    public String streamIdStr;

    @SerializedName("owner_user_id")
    public long ownerUserId;

    /** The short-touch area types this room accepts (ShortTouchMethod checks a page's area against it). */
    @SerializedName("short_touch_area_config")
    public ShortTermIndicatorConfig shortTermIndicatorConfig;

    @SerializedName("owner")
    public User owner;

    /** Non-zero while the room's picture is blocked (mosaic); 1 is the block that PK and link checks test. */
    @SerializedName("mosaic_status")
    public int mosaicStatus;

    /** The tip shown over a blocked (mosaic) room; blank for the default pause text. */
    @SerializedName("mosaic_tip")
    public String mosaicTip;

    /** The room's shopping cart: whether it has goods, their count, flash goods, the cart text and mode. */
    @SerializedName("room_cart")
    public RoomCart roomCart;

    public int getMosaicStatus() {
        return mosaicStatus;
    }

    @SerializedName("welfare_project_info")
    public WelfareProjectInfo welfareProjectInfo;

    @SerializedName("user_share_text")
    public String userShareText;

    public String getUserShareText() {
        return userShareText;
    }

    public boolean isPrefetch;

    public int roomSecretStatus;

    public long nowTime;

    @SerializedName("easter_egg_data")
    public EasterEggData easterEggData;

    @SerializedName("quiz_extra")
    public QuizInfo quizExtra;

    public int getRoomSecretStatus() {
        return roomSecretStatus;
    }

    public void setIsPrefetch(boolean isPrefetch) {
        this.isPrefetch = isPrefetch;
    }

    @SerializedName("title")
    public String title;

    /** The room's short title and introduction as the anchor last edited them (ChatCommentPresenter). */
    public String shortTitle;
    public String introduction;

    @SerializedName("status")
    public int status;

    /** The comment pinned in the room and where it is pinned, as the room info carries them (comment pin widgets). */
    @SerializedName("comment_pin_content")
    public CountdownComment pinContent;
    @SerializedName("comment_pin_position")
    public TouchPoint pinPosition;

    @SerializedName("user_count")
    public int userCount;

    /** The room's like total; the like widget keeps it up to date from the like messages. */
    @SerializedName("like_count")
    public int diggCount;

    /** The anchor's tab type; the like count is hidden from others when it is 4. */
    @SerializedName("anchor_tab_type")
    public int anchorTabType;

    @SerializedName("cover")
    public ImageModel cover;

    /** The room's link-mic settings; null when the room gives none. */
    @SerializedName("linker_detail")
    public LinkerDetail linkerDetail;

    /** The result of this room's link init (rtc info and play modes); null until a link starts. */
    public LinkInitResult linkInitResult;

    /** Whether linked guests of this room may turn their camera on. */
    @SerializedName("support_camera")
    public boolean supportCamera;

    public boolean isSupportCamera() {
        return supportCamera;
    }

    @SerializedName("background")
    public ImageModel background;

    /** The room's id under the name that the gift, KTV and rank code read it by. */
    public long getRoomId() {
        return id;
    }

    @SerializedName("vs_roles")
    public List<Integer> vsRoles;

    /** The stickers and decorations placed in the room; each is shown by the room's sticker widget. */
    @SerializedName("decoration_list")
    public List<app.live.model3.MicSeat> decorationList;

    /** The VS episode that this room carries (a live room merged with an episode); null otherwise. */
    @SerializedName("episode_extra")
    public EpisodeExtraInfo episodeExtra;

    /** The room's vertical (category) info: its tab type and name. */
    @SerializedName("vertical_type_info")
    public VerticalTypeInfo mVerticalTypeInfo;

    /** The room's TV info as the server sends it; null for a room without one. */
    @SerializedName("tv_info")
    public JsonObject tvInfo;

    /**
     * The room's hot-spot title as raw JSON (a {@link app.live.model3.TitleInfo}); a hot-spot
     * message stores its payload here, so a later bind of the same room shows its title at once.
     */
    @SerializedName("hot_sentence_info")
    public String liveHotSpotInfo;

    /** The hot-spot title parsed from {@link #liveHotSpotInfo}; null when unset or unreadable. */
    public app.live.model3.TitleInfo getLiveHotSpotInfo() {
        if (TextUtils.isEmpty(liveHotSpotInfo)) {
            return null;
        }
        try {
            return live.base.robust.JsonUtils.getGson().fromJson(liveHotSpotInfo, app.live.model3.TitleInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setLiveHotSpotInfo(String liveHotSpotInfo) {
        this.liveHotSpotInfo = liveHotSpotInfo;
    }

    @SerializedName("follow_msg_style")
    public int followMessageStyle;

    @SerializedName("fans_msg_style")
    public int fansMessageStyle;

    @SerializedName("share_msg_style")
    public int shareMessageStyle;

    @SerializedName("gift_msg_style")
    public int giftMessageStyle;

    @SerializedName("is_star")
    public boolean isStar;

    @SerializedName("is_koi_room")
    public boolean koiRoom;

    @SerializedName("is_d3_room")
    public boolean d3Room;

    @SerializedName("is_equal_anchor_room")
    public boolean equalAnchorRoom;

    @SerializedName("vid")
    public String vid;

    @SerializedName("activity_room_skin_info")
    public ActivityRoomSkinInfo activityRoomSkinInfo;

    @SerializedName("anchor_tab_label")
    public AnchorTabLabel anchorTabLabel;

    /** A VIP-exclusive live (the user-info name area logs its show). */
    @SerializedName("is_vip_room")
    public boolean isVipRoom;

    @SerializedName("game_category_info")
    public PackageWarning gameCategoryInfo;

    // Game round info of a game stream (decoded by _GameExtraInfo_ProtoDecoder).
    @SerializedName("game_extra")
    public app.live.model3.RoundInfo gameExtraInfo;

    @SerializedName("circle_info")
    public CircleInfo circleInfo;

    @SerializedName("replay_info")
    public ReplayInfo replayInfo;

    @SerializedName("stream_close_time")
    public long streamCloseTime;

    @SerializedName("fans_group_admin_user_ids")
    public List<Long> fansGroupAdminUserIds;

    /** How fast the room's statistics text refreshes. */
    @SerializedName("text_speed")
    public LiveStatsParser.LiveStats textSpeed;

    /** The room's counters (audience, income, follows); null when the server sends none. */
    @SerializedName("stats")
    public RoomStats stats;

    /** How the room presents itself (top-right show type etc.); the landscape rank widget reads it. */
    @SerializedName("room_appearance")
    public RoomAppearance appearance;

    @SerializedName("stream_url")
    public StreamUrl streamUrl;

    @SerializedName("room_auth")
    public RoomAuthStatus mRoomAuthStatus;

    @SerializedName("stream_type")
    public LiveMode streamType;

    @SerializedName("request_id")
    public String requestId;

    /** The room's stamps (mini-app entries and the like; type 4 is a mini app), read by MiniAppEntrance. */
    @SerializedName("room_stamps")
    public List<StampItem> roomStamps;

    /** Why the feed recommends this room, reported as live_recommend_info when it is opened. */
    @SerializedName("item_explicit_info")
    public String itemExplicitInfo;

    @SerializedName("orientation")
    public int orientation;

    @SerializedName("is_third_party")
    public boolean isThirdParty;

    @SerializedName("has_commerce_goods")
    public boolean hasCommerceGoods;

    /** 1 for a business (commerce) live room; a commerce message (type 4) can change it. */
    @SerializedName("business_live")
    public int businessLive;

    /** The room's short-touch permissions (whether it has a commerce lottery). */
    @SerializedName("short_touch_auth")
    public ShortTouchAuth shortTouchAuth;

    /** Whether the anchor's stream uses a filter (and a filter while selling goods); the no-filter label reads it. */
    @SerializedName("beautify_info")
    public RoomBeautifyInfo beautifyInfo;

    /** True when the anchor streams with no beauty effect; the no-beauty label shows then. */
    @SerializedName("is_unused_effect")
    public boolean isUnusedEffect;

    /** Whether the room manage list shows the anchor's switch that stops viewers opening user cards. */
    @SerializedName("show_ban_user_card_switch")
    public boolean showBanUserCardSwitch;

    @SerializedName("room_layout")
    public long roomLayout;

    /** The room's content mode, a ContentType value. */
    @SerializedName("live_room_mode")
    public long liveRoomMode;

    /** When the room was created (epoch seconds, as the server sends it). */
    @SerializedName("create_time")
    public long createTime;

    @SerializedName("labels")
    public String labels;

    @SerializedName("auto_cover")
    public long autoCover;

    @SerializedName("is_screenshot")
    public boolean isScreenshot;

    @SerializedName("is_paid_live")
    public boolean isPaidLive;

    @SerializedName("is_dou_plus_promotion")
    public boolean isDouPlusPromotion;

    /** The anchors that co-host this room's union live; a RoomUnionLiveMessage replaces it. */
    @SerializedName("union_live_info")
    public UnionLiveInfo unionLiveInfo;

    /** The paid live's rights, delivery and ticket session; null in a room that is not paid. */
    @SerializedName("paid_live_data")
    public com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData paidLiveData;

    /** The ticket that a room which is not paid itself sells; null when it sells none. */
    @SerializedName("ticket_info")
    public com.bytedance.android.livesdkapi.depend.model.live.pay.TicketData ticketInfo;

    @SerializedName("hide_online_count")
    public boolean hideOnlineCount;

    /** Who may see the room: 1 and 2 shared, 3 a white list, 4 a block list of users. */
    @SerializedName("visibility_range")
    public int visibilityRange;

    @SerializedName("link_map")
    public Map<String, Long> linkMap;

    /** Whether the room has link-mic (guests linked with the anchor) on. */
    @SerializedName("with_syta_to")
    public boolean withSytaTo;

    /** The layout of the linked guests; 16 is the chat-room layout. */
    @SerializedName("syta_to_layout")
    public long sytaToLayout;

    @SerializedName("syta_to_info")
    public BattleDetail sytaToInfo;

    /** The anchor's A/B flags, by name ("1" on). */
    @SerializedName("anchor_ab_map")
    public Map<String, String> anchorAbMap;

    /** The voice room's theme (background) set by the anchor. */
    @SerializedName("voice_live_theme")
    public VoiceLiveTheme voiceLiveTheme;

    /** The room's scene flags (life room, union live room). */
    @SerializedName("scene_type_info")
    public RoomSpecificSceneTypeInfo sceneTypeInfo;

    /** Where the room's user came from (the end page hands it on to the next room's params). */
    @SerializedName("user_from")
    public long userFrom;

    public RoomLifeGrouponInfo lifeGrouponInfo;

    public ImageModel operationLabel;

    public ImageModel contentLabel;

    public String contentTag;

    /** The anchor's next-live time text, shown on the live end page. */
    @SerializedName("anchor_scheduled_time_text")
    public String anchorScheduledTimeText;

    /** The anchor's announcement (time, content, subscribed), shown on the live end page. */
    @SerializedName("announcement_info")
    public SimpleAnnouncementInfo announcementInfo;

    /** When the room ended, in seconds. */
    @SerializedName("finish_time")
    public long finishTime;

    public app.live.model3.ChannelInfo liveHashTagInfo;

    public app.live.model3.ChannelInfo getLiveHashTagInfo() {
        return liveHashTagInfo;
    }

    /**
     * The room's hashtag as raw JSON (a {@link app.live.model3.ChannelInfo}), as a challenge
     * message carries it; the host's hashtag dialog reads this string.
     */
    public String liveHashTagJsonStr;

    public String getLiveHashTagJsonStr() {
        return liveHashTagJsonStr;
    }

    /** Stores the hashtag JSON and the tag parsed from it; null or unreadable JSON clears the tag. */
    public void setLiveHashTagInfo(String liveHashTagInfo) {
        this.liveHashTagJsonStr = liveHashTagInfo;
        app.live.model3.ChannelInfo info = null;
        if (!TextUtils.isEmpty(liveHashTagInfo)) {
            try {
                info = live.base.robust.JsonUtils.getGson().fromJson(liveHashTagInfo, app.live.model3.ChannelInfo.class);
            } catch (Exception e) {
                info = null;
            }
        }
        this.liveHashTagInfo = info;
    }

    public String distanceKm;

    public String getDistanceKm() {
        return distanceKm;
    }

    public PreviewExposeData exposeData;

    /** The official channel that a mic room plays for (its channel user, end time, backup room); null otherwise. */
    @SerializedName("official_channel_info")
    public BattleChannel officialChannelInfo;

    @SerializedName("is_replay")
    public boolean isReplay;

    public transient String enterLogId;

    public String getEnterLogId() {
        return enterLogId;
    }

    public void setEnterLogId(String enterLogId) {
        this.enterLogId = enterLogId;
    }

    /** True for a room that is set and has an id. */
    public static boolean isValid(Room room) {
        return room != null && room.id > 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The id as a string; the numeric id when no string id was sent. */
    public String getIdStr() {
        if (TextUtils.isEmpty(idStr)) {
            return String.valueOf(id);
        }
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    /**
     * Called once the room has been read from JSON: fills the owner's user id from the owner when
     * the server sent only the owner.
     */
    public void init() {
        if (ownerUserId == 0 && owner != null) {
            ownerUserId = owner.getId();
        }
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    /** A feed item's content: the room's string id, owner and title. */
    @Override
    public String getMixId() {
        return getIdStr();
    }

    @Override
    public UserInfo author() {
        return owner;
    }

    @Override
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFinish() {
        return status == STATUS_FINISHED;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public ImageModel getCover() {
        return cover;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public StreamUrl getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(StreamUrl streamUrl) {
        this.streamUrl = streamUrl;
    }

    public StreamUrlExtra getStreamUrlExtra() {
        return streamUrl == null ? null : streamUrl.streamUrlExtra;
    }

    /** The stream's extra data, an empty one when the room has none. */
    public StreamUrlExtra getStreamUrlExtraSafely() {
        StreamUrlExtra extra = getStreamUrlExtra();
        return extra == null ? new StreamUrlExtra() : extra;
    }

    /** The url to pull the stream from: the rtmp url, else the multi-stream data. */
    public String buildPullUrl() {
        if (streamUrl == null) {
            return null;
        }
        if (!TextUtils.isEmpty(streamUrl.rtmpPullUrl)) {
            return streamUrl.rtmpPullUrl;
        }
        return streamUrl.getMultiStreamData();
    }

    /** The flv url of the named quality, else the room's pull url. */
    public String buildPullUrl(String quality) {
        if (streamUrl != null && streamUrl.flvPullUrls != null && streamUrl.flvPullUrls.get(quality) != null) {
            return streamUrl.flvPullUrls.get(quality);
        }
        return buildPullUrl();
    }

    /** The pull sdk params for a quality: the stream carries one set, its default one. */
    public String getSdkParams(String quality) {
        return streamUrl == null ? null : streamUrl.defaultPullSdkParams;
    }

    public boolean isPullUrlValid() {
        return !TextUtils.isEmpty(buildPullUrl());
    }

    public String getMultiStreamData() {
        return streamUrl == null ? null : streamUrl.getMultiStreamData();
    }

    public boolean isMultiPullDataValid() {
        return streamUrl != null && streamUrl.isMultiPullDataValid();
    }

    public LiveMode getStreamType() {
        return streamType;
    }

    public void setStreamType(LiveMode streamType) {
        this.streamType = streamType;
    }

    public boolean isKoiRoom() {
        return koiRoom;
    }

    public long getStreamCloseTime() {
        return streamCloseTime;
    }

    public List<Long> getFansGroupAdminUserIds() {
        return fansGroupAdminUserIds;
    }

    public boolean isD3Room() {
        return d3Room;
    }

    public boolean hasMicRoomField() {
        return officialChannelInfo != null;
    }

    @SerializedName("room_im_info")
    public RoomIMInfo roomIMInfo;

    @SerializedName("live_platform_source")
    public String livePlatformSource;

    public boolean hasValidImInfo() {
        return roomIMInfo != null && !TextUtils.isEmpty(roomIMInfo.roomTag);
    }

    /** True for a media (variety show) room. */
    public boolean isMediaRoom() {
        return streamType == LiveMode.MEDIA;
    }

    /** The room's message styles and text speed, as the room screens read them (RoomInfo). */
    public int getFansMessageStyle() {
        return fansMessageStyle;
    }

    public int getFollowMessageStyle() {
        return followMessageStyle;
    }

    public int getGiftMessageStyle() {
        return giftMessageStyle;
    }

    public int getShareMessageStyle() {
        return shareMessageStyle;
    }

    public LiveStatsParser.LiveStats getTextSpeed() {
        return textSpeed;
    }

    public boolean isStar() {
        return isStar;
    }

    /** A VS room is one merged into a VS show. */
    public boolean isValvoDor() {
        return isMergeValvoDor();
    }

    /** True for an audio-only room. */
    public boolean isLiveTypeAudio() {
        return streamType == LiveMode.AUDIO;
    }

    /** Set on a room made up on the client in a local test build (a sandbox room), not sent by the server. */
    private transient boolean liveTypeSandbox;

    public boolean isLiveTypeSandbox() {
        return liveTypeSandbox;
    }

    public void setLiveTypeSandbox(boolean liveTypeSandbox) {
        this.liveTypeSandbox = liveTypeSandbox;
    }

    public RoomAuthStatus getRoomAuthStatus() {
        return mRoomAuthStatus;
    }

    public void setRoomAuthStatus(RoomAuthStatus roomAuthStatus) {
        this.mRoomAuthStatus = roomAuthStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public boolean isHasCommerceGoods() {
        return hasCommerceGoods;
    }

    public long getRoomLayout() {
        return roomLayout;
    }

    public long getLiveRoomMode() {
        return liveRoomMode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getAutoCover() {
        return autoCover;
    }

    public boolean isScreenshot() {
        return isScreenshot;
    }

    public boolean isPaidLive() {
        return isPaidLive;
    }

    public boolean isHideOnlineCount() {
        return hideOnlineCount;
    }

    public boolean isWithSytaTo() {
        return withSytaTo;
    }

    public void setWithSytaTo(boolean withSytaTo) {
        this.withSytaTo = withSytaTo;
    }

    public long getSytaToLayout() {
        return sytaToLayout;
    }

    public BattleDetail getSytaToInfo() {
        return sytaToInfo;
    }

    public void setSytaToInfo(BattleDetail sytaToInfo) {
        this.sytaToInfo = sytaToInfo;
    }

    public EpisodeExtraInfo getEpisodeExtra() {
        return episodeExtra;
    }

    /** A live room merged with a VS episode: it carries the episode's extra info. */
    public boolean isMergeValvoDor() {
        return episodeExtra != null;
    }

    /** The feed's log_pb of the item that led into this room, passed on in event params. */
    public String log_pb;

    public String getLog_pb() {
        return log_pb;
    }

    public void setLog_pb(String logPb) {
        this.log_pb = logPb;
    }

    /** Set by the feed loaders: the room came from a recommend card of the feed. */
    public transient boolean isFromRecommendCard;

    /** Set by the feed loaders: the feed's reason for showing this room. */
    public transient String liveReason;

    /** Set by the drawer's guest list: the last guest-list payload fetched for this room. */
    public transient app.sytato.platform.model.SytaToUsersResponse cachedListPlayerInfoData;

    public void setCachedListPlayerInfoData(app.sytato.platform.model.SytaToUsersResponse data) {
        this.cachedListPlayerInfoData = data;
    }

    /** Whether gifts may be sent in this room: yes unless its auth status turns gifting off. */
    public boolean allowGift() {
        return mRoomAuthStatus == null || mRoomAuthStatus.enableGift;
    }

    public Map<String, String> getAnchorAbMap() {
        return anchorAbMap;
    }

    public Map<String, Long> getLinkMap() {
        return linkMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Room && ((Room) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
