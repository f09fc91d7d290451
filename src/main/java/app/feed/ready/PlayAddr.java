/*
 * Describes one playable stream address on top of UrlModel, adding CDN expiry, data size, file
 * hash, codec and VR flags, a quality gear name, bitrate, resolution and source type; the
 * annotated fields are filled from JSON by Gson. The raw video model string is parsed into a
 * VideoModel only when getVideoModel is first called, and the result is cached in videoModel. The
 * setters for ratio and sourceId return this so they can be chained. Each method that calls
 * PatchProxy first returns the patched result when isSupported is set and otherwise runs its own
 * body.
 */
package app.feed.ready;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoModel;

import app.player.flow.VideoSourceType;
import app.player.model.VideoModelParser;

public class PlayAddr extends UrlModel {
    /**
     * Hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("cdn_url_expired")
    public long cdnUrlExpired;
    @SerializedName("data_size")
    public Long dataSize;
    @SerializedName("file_hash")
    public String fileHash;
    public boolean h265;
    public boolean vr;
    public String videoModelStr;
    public String sourceId;
    public String ratio;
    public VideoModel videoModel;
    public String gearName = "";
    /**
     * -1 is also the bitrate VideoModel2 assigns to the plain and H.265 addresses it hands out.
     */
    public int bitrate = -1;
    public Resolution resolution = Resolution.High;
    public VideoSourceType sourceType = VideoSourceType.URL_MP4;

    public int getBitrate() {
        return this.bitrate;
    }

    public Long getDataSize() {
        return this.dataSize;
    }

    public String getFileHash() {
        return this.fileHash;
    }

    public String getGearName() {
        return this.gearName;
    }

    public String getRatio() {
        return this.ratio;
    }

    /**
     * Appends the ratio straight onto the inherited uri with no separator: uri "abc" and ratio
     * "540p" give "abc540p", a null ratio gives "abc", and a null uri gives "" whatever the ratio
     * is.
     */
    public String getRatioUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133213);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.uri == null) {
            return "";
        } else {
            return this.uri + (this.ratio != null ? this.ratio : "");
        }
    }

    public Resolution getResolution() {
        return this.resolution;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public VideoSourceType getSourceType() {
        return this.sourceType;
    }

    /**
     * Parses videoModelStr once and caches the result; if parsing yields null, the field stays
     * null and the next call tries again.
     */
    public VideoModel getVideoModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133211);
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

    /**
     * With cdnUrlExpired 100, the URL counts as expired once the clock passes 100000 ms after the
     * epoch; equal times still count as valid.
     */
    public boolean isCdnUrlExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133210);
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

    public boolean isH265() {
        return this.h265;
    }

    public boolean isVr() {
        return this.vr;
    }

    public void setBitrate(int i) {
        this.bitrate = i;
    }

    public void setDataSize(Long l) {
        this.dataSize = l;
    }

    public void setFileHash(String str) {
        this.fileHash = str;
    }

    public void setGearName(String str) {
        this.gearName = str;
    }

    public void setH265(boolean h265) {
        this.h265 = h265;
    }

    public PlayAddr setRatio(String str) {
        this.ratio = str;
        return this;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public PlayAddr setSourceId(String str) {
        this.sourceId = str;
        return this;
    }

    public void setSourceType(VideoSourceType videoSourceType) {
        this.sourceType = videoSourceType;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setVideoModelStr(String str) {
        this.videoModelStr = str;
    }

    public void setVr(boolean vr) {
        this.vr = vr;
    }

    /**
     * Fields are joined with quotes and no commas, for example
     * VideoUrlModel{uri='u'width='0'height='0'isH265='false'gearName=''bitrate='-1'}; width and
     * height come from UrlModel.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133212);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder append = new StringBuilder("VideoUrlModel{uri='")
                .append(this.uri)
                .append('\'')
                .append("width='")
                .append(getWidth())
                .append('\'')
                .append("height='")
                .append(getHeight())
                .append('\'')
                .append("isH265='")
                .append(isH265()).append('\'').append("gearName='").append(getGearName()).append('\'').append("bitrate='").append(getBitrate()).append('\'').append('}');
        return append.toString();
    }
}
