package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class StreamUrl implements Serializable {
    @SerializedName("flv_pull_urls")
    public Map<String, String> flvPullUrls;

    @SerializedName("hls_pull_urls")
    public Map<String, String> hlsPullUrls;

    @SerializedName("webrtc_pull_urls")
    public Map<String, String> webrtcPullUrls;

    @SerializedName("flv_backup_urls")
    public List<String> flvBackupUrls;

    @SerializedName("backup_urls")
    public List<String> backupUrls;

    @SerializedName("id")
    public int id;

    @SerializedName("version")
    public long version;

    @SerializedName("rtmp_pull_url")
    public String rtmpPullUrl;

    /** The anchor's push address, where a PK's mixed stream is sent. */
    @SerializedName("rtmp_push_url")
    public String rtmpPushUrl;

    public String getRtmpPushUrl() {
        return rtmpPushUrl;
    }

    @SerializedName("default_resolution")
    public String defaultResolution;

    @SerializedName("stream_url_extra")
    public StreamUrlExtra streamUrlExtra;

    @SerializedName("hls_pull_url")
    public String hlsPullUrl;

    @SerializedName("dash_pull_url")
    public String dashPullUrl;

    @SerializedName("default_pull_sdk_params")
    public String defaultPullSdkParams;

    @SerializedName("extra_params")
    public String extraParams;

    @SerializedName("live_core_sdk_data")
    public LiveCoreSDKData liveCoreSdkData;

    @SerializedName("stream_control_type")
    public int streamControlType;

    @SerializedName("protocol")
    public int protocol;

    /** The stream's own orientation: 2 a landscape stream, 0 when the server leaves it out. */
    @SerializedName("stream_orientation")
    public int streamOrientation;

    public Map<String, String> getFlvPullUrls() {
        return flvPullUrls;
    }

    public void setFlvPullUrls(Map<String, String> flvPullUrls) {
        this.flvPullUrls = flvPullUrls;
    }

    public Map<String, String> getHlsPullUrls() {
        return hlsPullUrls;
    }

    public void setHlsPullUrls(Map<String, String> hlsPullUrls) {
        this.hlsPullUrls = hlsPullUrls;
    }

    public Map<String, String> getWebrtcPullUrls() {
        return webrtcPullUrls;
    }

    public void setWebrtcPullUrls(Map<String, String> webrtcPullUrls) {
        this.webrtcPullUrls = webrtcPullUrls;
    }

    public List<String> getFlvBackupUrls() {
        return flvBackupUrls;
    }

    public void setFlvBackupUrls(List<String> flvBackupUrls) {
        this.flvBackupUrls = flvBackupUrls;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public void setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    /** The names of the qualities that have a flv pull url. */
    public String[] getQualities() {
        return flvPullUrls == null ? new String[0] : flvPullUrls.keySet().toArray(new String[0]);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public String getDefaultResolution() {
        return defaultResolution;
    }

    public void setDefaultResolution(String defaultResolution) {
        this.defaultResolution = defaultResolution;
    }

    public StreamUrlExtra getStreamUrlExtra() {
        return streamUrlExtra;
    }

    public void setStreamUrlExtra(StreamUrlExtra streamUrlExtra) {
        this.streamUrlExtra = streamUrlExtra;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public String getDashPullUrl() {
        return dashPullUrl;
    }

    public void setDashPullUrl(String dashPullUrl) {
        this.dashPullUrl = dashPullUrl;
    }

    public String getDefaultPullSdkParams() {
        return defaultPullSdkParams;
    }

    public void setDefaultPullSdkParams(String defaultPullSdkParams) {
        this.defaultPullSdkParams = defaultPullSdkParams;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public LiveCoreSDKData getLiveCoreSdkData() {
        return liveCoreSdkData;
    }

    public void setLiveCoreSdkData(LiveCoreSDKData liveCoreSdkData) {
        this.liveCoreSdkData = liveCoreSdkData;
    }

    public int getStreamControlType() {
        return streamControlType;
    }

    public void setStreamControlType(int streamControlType) {
        this.streamControlType = streamControlType;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public LiveCoreSDKData getLiveCoreSDKData() {
        return liveCoreSdkData;
    }

    private LiveCoreSDKData.Options pullOptions() {
        if (liveCoreSdkData == null || liveCoreSdkData.pullData == null) {
            return null;
        }
        return liveCoreSdkData.pullData.options;
    }

    /** The qualities that the pull stream data offers, empty when it names none. */
    public List<LiveCoreSDKData.Quality> getQualityList() {
        LiveCoreSDKData.Options options = pullOptions();
        if (options == null || options.qualityList == null) {
            return new ArrayList<>();
        }
        return options.qualityList;
    }

    private LiveCoreSDKData.Quality multiStreamDefaultQuality() {
        LiveCoreSDKData.Options options = pullOptions();
        return options == null ? null : options.defaultQuality;
    }

    public String getDefaultQuality() {
        return defaultResolution;
    }

    public String getLowestQuality() {
        String[] qualities = getQualities();
        return qualities.length == 0 ? null : qualities[qualities.length - 1];
    }

    public boolean getVPassDefault() {
        LiveCoreSDKData.Options options = pullOptions();
        return options != null && options.vPassDefault;
    }

    /** The multi-stream pull data that the player reads, or null. */
    public String getMultiStreamData() {
        if (liveCoreSdkData == null || liveCoreSdkData.pullData == null) {
            return null;
        }
        return liveCoreSdkData.pullData.streamData;
    }

    public boolean isMultiPullDataValid() {
        String data = getMultiStreamData();
        return data != null && !data.isEmpty() && !getQualityList().isEmpty();
    }

    public String getMultiStreamDefaultQualityName() {
        LiveCoreSDKData.Quality quality = multiStreamDefaultQuality();
        return quality == null ? null : quality.name;
    }

    public String getMultiStreamLowestQualityName() {
        LiveCoreSDKData.Quality lowest = null;
        for (LiveCoreSDKData.Quality quality : getQualityList()) {
            if (lowest == null || quality.level < lowest.level) {
                lowest = quality;
            }
        }
        return lowest == null ? null : lowest.name;
    }

    public String getMultiStreamDefaultQualitySdkKey() {
        LiveCoreSDKData.Quality quality = multiStreamDefaultQuality();
        return quality == null ? null : quality.sdkKey;
    }
}
