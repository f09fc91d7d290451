/*
 * Holds the video part of a feed item as read from JSON: covers, download addresses, several play
 * addresses for different codecs, bitrate options, duration, ratio and a raw video model string.
 * The play-address getters tag each PlayAddr they return with a codec flag, gear name and bitrate,
 * so the objects change as they are read. Choosing an address is handed to PlayAddrSelector, and
 * the bitrate choice is kept in an AtomicReference. For long videos a DASH PlayAddr is built from
 * the video model string on first request and cached. Each method that calls PatchProxy first
 * returns the patched result when isSupported is set.
 */
package app.feed.ready;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate;
import com.ss.android.ugc.aweme.player.bitrate.api.IBitrateSelectResult;
import com.ss.ttvideoengine.model.VideoModel;

import app.dash.config.PlayerFeatures;
import player.bitrate.select.PlayAddrSelector;
import app.player.flow.VideoSourceType;
import app.player.model.VideoModelParser;
import app.settings.core.SettingsHolder;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class VideoModel2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and shared: getBitrateSelectResultAtomicReference exposes this reference so others can
     * store the selected result, and getBitrateSelectResult reads whatever was last stored, or
     * null before that.
     */
    public final AtomicReference<IBitrateSelectResult> bitrateSelectResult = new AtomicReference<>();
    @SerializedName("cdn_url_expired")
    public long cdnUrlExpired;
    @SerializedName("cover")
    public UrlModel cover;
    @SerializedName("download_addr")
    public UrlModel downloadAddr;
    @SerializedName("dynamic_cover")
    public UrlModel dynamicCover;
    public FakeHorizontalStruct fakeHorizontalStruct;
    @SerializedName("has_watermark")
    public boolean hasWaterMark;
    @Deprecated
    @SerializedName("height")
    public int height;
    @SerializedName("bit_rate")
    public List<Bitrate> bitrateList;

    @SerializedName("is_long_video")
    public int longVideoFlag;
    /**
     * Built lazily by getLongVideoUrlModel and reused afterwards, unless replaced through
     * setLongVideoUrlModel.
     */
    public PlayAddr longVideoUrlModel;
    @SerializedName("new_download_addr")
    public UrlModel newDownloadAddr;
    @SerializedName("origin_cover")
    public UrlModel originCover;
    @SerializedName("play_addr")
    public PlayAddr playAddr;
    @SerializedName("play_addr_265")
    public PlayAddr playAddrH265;
    @SerializedName("play_addr_h264")
    public PlayAddr playAddrH264;
    @SerializedName("ratio")
    public String ratio;
    @SerializedName("duration")
    public int videoLength;
    public VideoModel videoModel;
    @SerializedName("video_model")
    public String videoModelStr;
    @Deprecated
    @SerializedName("width")
    public int width;

    public List<Bitrate> getBitrateList() {
        return this.bitrateList;
    }

    public IBitrateSelectResult getBitrateSelectResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133207);
        if (result.isSupported) {
            return (IBitrateSelectResult) result.result;
        }
        return this.bitrateSelectResult.get();
    }

    public AtomicReference<IBitrateSelectResult> getBitrateSelectResultAtomicReference() {
        return this.bitrateSelectResult;
    }

    public UrlModel getCover() {
        return this.cover;
    }

    public UrlModel getDownloadAddr() {
        return this.downloadAddr;
    }

    public UrlModel getDynamicCover() {
        return this.dynamicCover;
    }

    public FakeHorizontalStruct getFakeHorizontalStruct() {
        return this.fakeHorizontalStruct;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Returns null unless isLongVideo holds. On the first call it builds a PlayAddr that shares
     * this object's videoModelStr and parsed VideoModel, marks it as VIDEO_MODEL_DASH and copies
     * the current H.265 setting; later calls return that same object, so a later change to the
     * setting does not reach it.
     */
    public PlayAddr getLongVideoUrlModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133209);
        if (result.isSupported) {
            return (PlayAddr) result.result;
        } else if (!isLongVideo()) {
            return null;
        } else {
            if (this.longVideoUrlModel == null) {
                PlayAddr urlModel = new PlayAddr();
                this.longVideoUrlModel = urlModel;
                urlModel.setVideoModelStr(this.videoModelStr);
                this.longVideoUrlModel.setVideoModel(getVideoModel());
                this.longVideoUrlModel.setSourceType(VideoSourceType.VIDEO_MODEL_DASH);
                this.longVideoUrlModel.setH265(SettingsHolder.INSTANCE.getAwemeSettings().useH265());
            }
            return this.longVideoUrlModel;
        }
    }

    public UrlModel getNewDownloadAddr() {
        return this.newDownloadAddr;
    }

    public UrlModel getOriginCover() {
        return this.originCover;
    }

    /**
     * Marks the plain address as H.265 only when playAddrH265 exists and playAddrH264 does not;
     * any H.264 address, or no H.265 address, makes it false. Each call also resets the gear name
     * to "playAddr" and the bitrate to -1, overwriting any values set on that object in between.
     */
    public PlayAddr getPlayAddr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133203);
        if (result.isSupported) {
            return (PlayAddr) result.result;
        } else if (this.playAddr == null) {
            return null;
        } else {
            PlayAddr addr = this.playAddr;
            boolean isH265 = true;
            if (this.playAddrH264 != null || this.playAddrH265 == null) {
                isH265 = false;
            }
            addr.setH265(isH265);
            this.playAddr.setGearName("playAddr");
            this.playAddr.setBitrate(-1);
            return this.playAddr;
        }
    }

    /**
     * Forces the H.265 flag off on each call but leaves gear name and bitrate as they are, unlike
     * the other two address getters.
     */
    public PlayAddr getPlayAddrH264() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133204);
        if (result.isSupported) {
            return (PlayAddr) result.result;
        } else if (this.playAddrH264 == null) {
            return null;
        } else {
            this.playAddrH264.setH265(false);
            return this.playAddrH264;
        }
    }

    /**
     * Each call sets the H.265 flag, the gear name "playAddrH265" and bitrate -1 on the stored
     * object before returning it.
     */
    public PlayAddr getPlayAddrH265() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133199);
        if (result.isSupported) {
            return (PlayAddr) result.result;
        } else if (this.playAddrH265 == null) {
            return null;
        } else {
            this.playAddrH265.setH265(true);
            this.playAddrH265.setGearName("playAddrH265");
            this.playAddrH265.setBitrate(-1);
            return this.playAddrH265;
        }
    }

    /**
     * Delegates the choice among this object's addresses to PlayAddrSelector, passing this whole
     * model.
     */
    public PlayAddr getProperPlayAddr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133205);
        if (result.isSupported) {
            return (PlayAddr) result.result;
        }
        PlayAddr selectProperPlayAddr = PlayAddrSelector.selectProperPlayAddr(this);
        return selectProperPlayAddr;
    }

    public String getRatio() {
        return this.ratio;
    }

    public int getVideoLength() {
        return this.videoLength;
    }

    /**
     * Parses videoModelStr on first use and caches it; a null parse result is not cached, so
     * parsing repeats on the next call. getLongVideoUrlModel shares the cached instance.
     */
    public VideoModel getVideoModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133202);
        if (result.isSupported) {
            return (VideoModel) result.result;
        } else if (this.videoModel == null) {
            this.videoModel = VideoModelParser.parseVideoModel(this.videoModelStr);
        }
        return this.videoModel;
    }

    public String getVideoModelStr() {
        return this.videoModelStr;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Same rule as PlayAddr: with cdnUrlExpired 100, expiry starts once the clock passes 100000 ms
     * after the epoch.
     */
    public boolean isCdnUrlExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133200);
        boolean expired = false;
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.cdnUrlExpired <= 0) {
            return false;
        } else {
            // the expiry time is given in seconds
            if (System.currentTimeMillis() > this.cdnUrlExpired * 1000) {
                expired = true;
            }
            return expired;
        }
    }

    public boolean isHasWaterMark() {
        return this.hasWaterMark;
    }

    /**
     * All three must hold: DASH enabled in PlayerFeatures, longVideoFlag exactly 1, and a
     * non-empty videoModelStr. For example flag 1 with an empty string gives false.
     */
    public boolean isLongVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133208);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!PlayerFeatures.isEnableDash() || this.longVideoFlag != 1 || StringUtils.isEmpty(this.videoModelStr)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isLowBr() {
        // Constant false; no field is consulted.
        return false;
    }

    public void setBitrateList(List<Bitrate> list) {
        this.bitrateList = list;
    }

    public void setCover(UrlModel urlModel) {
        this.cover = urlModel;
    }

    public void setDownloadAddr(UrlModel urlModel) {
        this.downloadAddr = urlModel;
    }

    public void setDynamicCover(UrlModel urlModel) {
        this.dynamicCover = urlModel;
    }

    public void setFakeHorizontalStruct(FakeHorizontalStruct fakeHorizontalStruct) {
        this.fakeHorizontalStruct = fakeHorizontalStruct;
    }

    public void setHasWaterMark(boolean hasWaterMark) {
        this.hasWaterMark = hasWaterMark;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    /**
     * Writes the raw flag read by isLongVideo, where only 1 counts as long.
     */
    public void setIsLongVideo(int i) {
        this.longVideoFlag = i;
    }

    public void setLongVideoUrlModel(PlayAddr playAddr) {
        this.longVideoUrlModel = playAddr;
    }

    public void setNewDownloadAddr(UrlModel urlModel) {
        this.newDownloadAddr = urlModel;
    }

    public void setOriginCover(UrlModel urlModel) {
        this.originCover = urlModel;
    }

    /**
     * Tags the given address with gear name "playAddr" and bitrate -1 as it is stored; unlike
     * setPlayAddrH265 there is no null check before these calls.
     */
    public void setPlayAddr(PlayAddr playAddr) {
        if (PatchProxy.proxy(new Object[]{playAddr}, this, changeQuickRedirect, false, 133206).isSupported) {
            return;
        }
        this.playAddr = playAddr;
        playAddr.setGearName("playAddr");
        this.playAddr.setBitrate(-1);
    }

    /**
     * Stored as is, with no tagging; getPlayAddrH264 sets the codec flag later.
     */
    public void setPlayAddrH264(PlayAddr playAddr) {
        this.playAddrH264 = playAddr;
    }

    /**
     * A null argument clears the field; a non-null one is tagged as H.265 with bitrate -1 and gear
     * name "playAddrH265", matching what getPlayAddrH265 applies.
     */
    public void setPlayAddrH265(PlayAddr playAddr) {
        if (PatchProxy.proxy(new Object[]{playAddr}, this, changeQuickRedirect, false, 133201).isSupported) {
            return;
        }
        this.playAddrH265 = playAddr;
        if (playAddr != null) {
            playAddr.setH265(true);
            this.playAddrH265.setBitrate(-1);
            this.playAddrH265.setGearName("playAddrH265");
        }
    }

    public void setRatio(String str) {
        this.ratio = str;
    }

    public void setVideoLength(int i) {
        this.videoLength = i;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setVideoModelStr(String str) {
        this.videoModelStr = str;
    }

    public void setWidth(int i) {
        this.width = i;
    }
}
