package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.List;
import java.util.Map;

@Keep
public class StreamUrlExtra implements Serializable {
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    /** The anchor's interact (PK) quality profile: above 0 means the high-quality mix. */
    @SerializedName("anchor_interact_profile")
    public int anchorInteractProfile;

    @SerializedName("codec")
    public int codec;

    @SerializedName("fps")
    public int fps;

    @SerializedName("bitrate")
    public int bitrate;

    @SerializedName("audio_bitrate")
    public int audioBitrate;

    @SerializedName("hdr_type")
    public int hdrType;

    @SerializedName("gop_size")
    public int gopSize;

    @SerializedName("video_quality")
    public int videoQuality;

    @SerializedName("enable_h265")
    public boolean enableH265;

    @SerializedName("encode_type")
    public int encodeType;

    @SerializedName("sr_config")
    public StreamUrlExtra.StreamUrlExtraSrConfig srConfig;

    @SerializedName("enable_sr")
    public boolean enableSr;

    @SerializedName("bandwidth")
    public long bandwidth;

    @SerializedName("enable_abr")
    public boolean enableAbr;

    @SerializedName("enable_fec")
    public boolean enableFec;

    @SerializedName("enable_hdr")
    public boolean enableHdr;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCodec() {
        return codec;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getHdrType() {
        return hdrType;
    }

    public void setHdrType(int hdrType) {
        this.hdrType = hdrType;
    }

    public int getGopSize() {
        return gopSize;
    }

    public void setGopSize(int gopSize) {
        this.gopSize = gopSize;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public boolean isEnableH265() {
        return enableH265;
    }

    public void setEnableH265(boolean enableH265) {
        this.enableH265 = enableH265;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public StreamUrlExtra.StreamUrlExtraSrConfig getSrConfig() {
        return srConfig;
    }

    public void setSrConfig(StreamUrlExtra.StreamUrlExtraSrConfig srConfig) {
        this.srConfig = srConfig;
    }

    public boolean isEnableSr() {
        return enableSr;
    }

    public void setEnableSr(boolean enableSr) {
        this.enableSr = enableSr;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public boolean isEnableAbr() {
        return enableAbr;
    }

    public void setEnableAbr(boolean enableAbr) {
        this.enableAbr = enableAbr;
    }

    public boolean isEnableFec() {
        return enableFec;
    }

    public void setEnableFec(boolean enableFec) {
        this.enableFec = enableFec;
    }

    public boolean isEnableHdr() {
        return enableHdr;
    }

    public void setEnableHdr(boolean enableHdr) {
        this.enableHdr = enableHdr;
    }

    @Keep
    public static class StreamUrlExtraSrConfig implements Serializable {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("level")
        public int level;

        @SerializedName("auto_enabled")
        public boolean autoEnabled;

        public StreamUrlExtraSrConfig() {
        }

        public StreamUrlExtraSrConfig(boolean enabled, boolean autoEnabled, int level) {
            this.enabled = enabled;
            this.autoEnabled = autoEnabled;
            this.level = level;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isAutoEnabled() {
            return autoEnabled;
        }

        public void setAutoEnabled(boolean autoEnabled) {
            this.autoEnabled = autoEnabled;
        }

    }
}
