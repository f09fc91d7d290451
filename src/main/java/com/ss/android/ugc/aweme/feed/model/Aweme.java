/*
 * Holds one feed item as Gson reads it: each annotated field takes the JSON key named in its
 * @SerializedName, so a field can be renamed freely but changing the key string stops it being
 * filled. Keys absent from the response leave objects and lists null, numbers 0 and flags false,
 * and the accessors hand these back unchanged. The derived checks (isVideo, isMixAweme,
 * isTeenMixAweme, getMixId) read only these fields and keep no state of their own. Because the
 * class is Serializable, Java serialization of an Aweme also writes every non-null nested object,
 * and fails if one of their classes is not Serializable.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import java.io.Serializable;
import java.util.List;

import app.feed.ready.AwemeRawAd;
import app.feed.ready.AwemeStatistics;
import app.feed.ready.VideoLabel;
import app.feed.ready.VideoModel2;
import app.mix.model.MixInfo;
import app.model.media.history.VideoBriefStruct;

/**
 * One item of a feed: a video (awemeType 0), an image post or an ad, with its texts, counters,
 * status and the request it came with. Filled by Gson; requestId and awemePosition are set by
 * the lists that hold it.
 */
public class Aweme implements Serializable {
    @SerializedName("aweme_id")
    private String aid;
    @SerializedName("desc")
    private String desc;
    /**
     * Kept as a long with no conversion here; it is 0 when create_time is missing.
     */
    @SerializedName("create_time")
    private long createTime;
    /**
     * isVideo compares this with 0, and a missing aweme_type also leaves 0, so an item without
     * that key counts as a video.
     */
    @SerializedName("aweme_type")
    private int awemeType;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("author_user_id")
    private String authorUid;
    @SerializedName("author")
    private User author;
    /**
     * Null when the response has no status block; getStatus returns it as is, so callers need
     * their own null check before calling isDelete or getPrivateStatus on it.
     */
    @SerializedName("status")
    private AwemeStatus status;
    @SerializedName("statistics")
    private AwemeStatistics statistics;
    @SerializedName("music")
    private Music music;
    /**
     * Gson fills fields directly, so the accessor names isRawAd and setRawAd play no part in
     * parsing; only the key is_ads does.
     */
    @SerializedName("is_ads")
    private boolean isRawAd;
    @SerializedName("raw_ad_data")
    private AwemeRawAd awemeRawAd;
    @SerializedName("risk_infos")
    private AwemeRiskModel awemeRiskModel;
    @SerializedName("text_extra")
    private List<TextExtraStruct> textExtra;
    @SerializedName("video")
    private VideoModel2 video;
    /** The hot-spot entry the video belongs to (its rank, headline and heat); null outside the hot list. */
    @SerializedName("hot_spot_info")
    private app.hotspot.model.AppInfo hotSpotDetailInfo;
    /**
     * Public as well as exposed through its accessors, so code can replace it without going
     * through setVideoLabels.
     */
    @SerializedName("video_labels")
    public List<VideoLabel> videoLabels;
    @SerializedName("label_private")
    private UrlModel labelPrivate;
    /**
     * Stored as a plain int and passed through as received; this class attaches no meaning to its
     * values.
     */
    @SerializedName("user_digged")
    private int userDigg;
    @SerializedName("is_top")
    private int isTop;
    /**
     * Kept apart from minorCollectStatus; nothing in this class picks between the two, so each
     * caller must choose which one to read.
     */
    @SerializedName("collect_stat")
    private int normalCollectStatus;
    @SerializedName("minor_collect_stat")
    private int minorCollectStatus;
    @SerializedName("cmt_swt")
    private boolean cmtSwt;
    @SerializedName("extra")
    private String extra;
    @SerializedName("is_familiar")
    private boolean isFamiliar;
    @SerializedName("is_relieve")
    private boolean isRelieve;
    @SerializedName("enterprise_type")
    private int enterpriseType;
    /**
     * Both isMixAweme and getMixId depend on whether this is null; neither of them consults
     * hideMixEntry.
     */
    @SerializedName("mix_info")
    private MixInfo mixInfo;
    @SerializedName("hide_mix_entry")
    private boolean hideMixEntry;
    /**
     * Read only by isTeenMixAweme and independent of mixInfo, so one item can report both a mix
     * and a teen album.
     */
    @SerializedName("album_info")
    private TeenAlbumInfo teenAlbumInfo;
    /** The album and episode of a long video, when the item is one. */
    @SerializedName("lvideo_brief")
    private VideoBriefStruct lVideoBrief;

    private String requestId;
    /**
     * Defaults to 0, so an item whose position was never set cannot be told apart from the first
     * item.
     */
    private int awemePosition;

    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public int getAwemeType() { return awemeType; }
    public void setAwemeType(int awemeType) { this.awemeType = awemeType; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getAuthorUid() { return authorUid; }
    public void setAuthorUid(String authorUid) { this.authorUid = authorUid; }
    public User getAuthor() { return author; }
    public void setAuthor(User author) { this.author = author; }
    public AwemeStatus getStatus() { return status; }
    public void setStatus(AwemeStatus status) { this.status = status; }
    public AwemeStatistics getStatistics() { return statistics; }
    public Music getMusic() { return music; }
    public void setMusic(Music music) { this.music = music; }
    public void setStatistics(AwemeStatistics statistics) { this.statistics = statistics; }
    public boolean isRawAd() { return isRawAd; }
    public void setRawAd(boolean rawAd) { isRawAd = rawAd; }
    public AwemeRawAd getAwemeRawAd() { return awemeRawAd; }
    public void setAwemeRawAd(AwemeRawAd awemeRawAd) { this.awemeRawAd = awemeRawAd; }
    public AwemeRiskModel getAwemeRiskModel() { return awemeRiskModel; }
    public void setAwemeRiskModel(AwemeRiskModel awemeRiskModel) { this.awemeRiskModel = awemeRiskModel; }
    public List<TextExtraStruct> getTextExtra() { return textExtra; }
    public void setTextExtra(List<TextExtraStruct> textExtra) { this.textExtra = textExtra; }
    public VideoModel2 getVideo() { return video; }
    public void setVideo(VideoModel2 video) { this.video = video; }
    public app.hotspot.model.AppInfo getHotSpotDetailInfo() { return hotSpotDetailInfo; }
    public void setHotSpotDetailInfo(app.hotspot.model.AppInfo hotSpotDetailInfo) { this.hotSpotDetailInfo = hotSpotDetailInfo; }
    /** A video item (awemeType 0), as app.feed.util's Aweme.isVideo() tells it too. */
    public boolean isVideo() { return awemeType == 0; }
    public List<VideoLabel> getVideoLabels() { return videoLabels; }
    public void setVideoLabels(List<VideoLabel> videoLabels) { this.videoLabels = videoLabels; }
    public UrlModel getLabelPrivate() { return labelPrivate; }
    public void setLabelPrivate(UrlModel labelPrivate) { this.labelPrivate = labelPrivate; }
    public int getUserDigg() { return userDigg; }
    public void setUserDigg(int userDigg) { this.userDigg = userDigg; }
    public int getIsTop() { return isTop; }
    public void setIsTop(int isTop) { this.isTop = isTop; }
    public int getNormalCollectStatus() { return normalCollectStatus; }
    public void setNormalCollectStatus(int normalCollectStatus) { this.normalCollectStatus = normalCollectStatus; }
    public int getMinorCollectStatus() { return minorCollectStatus; }
    public void setMinorCollectStatus(int minorCollectStatus) { this.minorCollectStatus = minorCollectStatus; }
    public boolean isCmtSwt() { return cmtSwt; }
    public void setCmtSwt(boolean cmtSwt) { this.cmtSwt = cmtSwt; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public boolean isFamiliar() { return isFamiliar; }
    public void setFamiliar(boolean familiar) { isFamiliar = familiar; }
    public boolean isRelieve() { return isRelieve; }
    public void setRelieve(boolean relieve) { isRelieve = relieve; }
    public int getEnterpriseType() { return enterpriseType; }
    public void setEnterpriseType(int enterpriseType) { this.enterpriseType = enterpriseType; }
    public MixInfo getMixInfo() { return mixInfo; }
    public void setMixInfo(MixInfo mixInfo) { this.mixInfo = mixInfo; }
    public boolean getHideMixEntry() { return hideMixEntry; }
    public void setHideMixEntry(boolean hideMixEntry) { this.hideMixEntry = hideMixEntry; }
    public TeenAlbumInfo getTeenAlbumInfo() { return teenAlbumInfo; }
    public void setTeenAlbumInfo(TeenAlbumInfo teenAlbumInfo) { this.teenAlbumInfo = teenAlbumInfo; }
    public VideoBriefStruct getLVideoBrief() { return lVideoBrief; }
    public void setLVideoBrief(VideoBriefStruct lVideoBrief) { this.lVideoBrief = lVideoBrief; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public int getAwemePosition() { return awemePosition; }
    public void setAwemePosition(int awemePosition) { this.awemePosition = awemePosition; }

    /** A video belongs to a mix when the server sent its mix info. */
    public boolean isMixAweme() { return mixInfo != null; }

    /** In teen mode a video belongs to an album when the server sent its album info. */
    public boolean isTeenMixAweme() { return teenAlbumInfo != null; }

    /**
     * Returns null when there is no mixInfo, and otherwise whatever MixInfo.getMixId gives. A
     * non-null result therefore implies isMixAweme is true, but a true isMixAweme does not
     * guarantee a non-null id.
     */
    public String getMixId() { return mixInfo != null ? mixInfo.getMixId() : null; }
}
