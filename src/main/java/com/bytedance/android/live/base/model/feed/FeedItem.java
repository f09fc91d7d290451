package com.bytedance.android.live.base.model.feed;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.Appointment;
import com.bytedance.android.live.base.model.CateCell;
import com.bytedance.android.live.base.model.explore.InterestExploreCard;
import com.bytedance.android.live.base.model.feedback.FeedbackCard;
import com.bytedance.android.live.base.model.follow.PlaceHolder;
import com.bytedance.android.live.base.model.follow.ScheduledLiveItem;
import com.bytedance.android.live.base.model.tab.TabItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.banner.model.BannerItem;
import app.banner.model.BannerPanel;
import app.banner.model.RankListResponse;
import app.live.base.model.ContentItem;

/**
 * One entry of a live feed: a room, a banner group, a schedule, an appointment, a feedback card...
 * as told by {@link #type}. Decoded by {@link _FeedItem_ProtoDecoder} or, from the cache, by Gson
 * (g.a.a.b.json.FeedItemAdapter), which writes the room under "data"; {@link #init()} runs after
 * either and turns that raw "data" back into the room.
 */
@Keep
public class FeedItem {
    @SerializedName("type")
    public int type;

    @SerializedName("res_id")
    public String resId;

    /** The room as the JSON form carries it ("data"); read into {@link #room} by init(). */
    @SerializedName("data")
    public JsonElement data;

    public transient Room room;

    /** The content shown for this entry (set by the feed loaders, e.g. to the room). */
    public transient ContentItem item;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("ad_raw_string")
    public String adRawString;

    @SerializedName("banner_container")
    public BannerPanel bannerContainer;

    /** The banners shown by a banner entry (taken from bannerContainer or the page's banner). */
    public List<BannerItem> banners;

    @SerializedName("rank_round_banner")
    public RankListResponse rankRoundBanner;

    @SerializedName("cate_cell")
    public CateCell cateCell;

    @SerializedName("is_recommend_card")
    public boolean isRecommendCard;

    @SerializedName("tabs")
    public List<TabItem> tabs;

    @SerializedName("is_pseudo_living")
    public boolean isPseudoLiving;

    @SerializedName("live_reason")
    public String liveReason;

    @SerializedName("place_holder")
    public PlaceHolder placeHolder;

    @SerializedName("scheduled_live")
    public ScheduledLiveItem scheduledLive;

    @SerializedName("episode")
    public Episode episode;

    @SerializedName("appointment")
    public Appointment appointment;

    @SerializedName("explore_card")
    public InterestExploreCard exploreCard;

    @SerializedName("is_live_explore")
    public boolean isLiveExplore;

    @SerializedName("feedback_card")
    public FeedbackCard feedbackCard;

    /** The page's log_pb as a string, injected by the feed loaders. */
    @SerializedName("log_pb")
    public String logPb;

    /** Set by the drawer feed on the first item of a response when it repeats the room just left. */
    public transient boolean repeatDisable;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public transient List<Room> skylightList;

    public List<Room> getSkylightList() {
        return skylightList;
    }

    public void setSkylightList(List<Room> skylightList) {
        this.skylightList = skylightList;
    }

    /** Runs once the item is decoded: a room that came as raw JSON "data" becomes {@link #room}. */
    public void init() {
        if (room == null && data != null && data.isJsonObject()) {
            room = new Gson().fromJson(data, Room.class);
        }
    }
}
