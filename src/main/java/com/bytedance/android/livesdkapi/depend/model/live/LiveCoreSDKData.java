/*
 * Holds stream settings parsed by Gson: pull data with its quality options and stream strings,
 * push data with resolution settings keyed by string, and a size string. Every class in the tree
 * implements Serializable, so the whole object can go through Java serialization, for example in a
 * Bundle; a nested class that did not would make that fail with NotSerializableException. Each
 * getter and setter only reads or writes its public field, and absent JSON keys leave null objects
 * and zero or false primitives.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.List;
import java.util.Map;

@Keep
public class LiveCoreSDKData implements Serializable {
    @SerializedName("pull_data")
    public LiveCoreSDKData.PullData pullData;

    @SerializedName("push_data")
    public LiveCoreSDKData.PushData pushData;

    /**
     * size is kept as raw text; nothing here parses it.
     */
    @SerializedName("size")
    public String size;

    public LiveCoreSDKData.PullData getPullData() {
        return pullData;
    }

    public void setPullData(LiveCoreSDKData.PullData pullData) {
        this.pullData = pullData;
    }

    public LiveCoreSDKData.PushData getPushData() {
        return pushData;
    }

    public void setPushData(LiveCoreSDKData.PushData pushData) {
        this.pushData = pushData;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Options sits inside PullData and lists the selectable qualities with a default one.
     */
    @Keep
    public static class Options implements Serializable {
        @SerializedName("quality_list")
        public List<LiveCoreSDKData.Quality> qualityList;

        /**
         * Gson builds defaultQuality as its own object, apart from the list entries, and Quality
         * does not override equals, so finding it in qualityList needs a field comparison such as
         * sdkKey or level rather than equals or indexOf.
         */
        @SerializedName("default_quality")
        public LiveCoreSDKData.Quality defaultQuality;

        @SerializedName("v_pass_default")
        public boolean vPassDefault;

        public List<LiveCoreSDKData.Quality> getQualityList() {
            return qualityList;
        }

        public void setQualityList(List<LiveCoreSDKData.Quality> qualityList) {
            this.qualityList = qualityList;
        }

        public LiveCoreSDKData.Quality getDefaultQuality() {
            return defaultQuality;
        }

        public void setDefaultQuality(LiveCoreSDKData.Quality defaultQuality) {
            this.defaultQuality = defaultQuality;
        }

        public boolean isVPassDefault() {
            return vPassDefault;
        }

        public void setVPassDefault(boolean vPassDefault) {
            this.vPassDefault = vPassDefault;
        }

    }

    @Keep
    public static class PullData implements Serializable {
        /**
         * The map's keys and values are the JSON object's, as strings; a missing
         * hls_data_unencrypted key leaves it null, not empty.
         */
        @SerializedName("hls_data_unencrypted")
        public Map<String, String> hlsDataUnencrypted;

        @SerializedName("options")
        public LiveCoreSDKData.Options options;

        @SerializedName("version")
        public int version;

        /**
         * Gson keeps stream_data as an opaque string.
         */
        @SerializedName("stream_data")
        public String streamData;

        public Map<String, String> getHlsDataUnencrypted() {
            return hlsDataUnencrypted;
        }

        public void setHlsDataUnencrypted(Map<String, String> hlsDataUnencrypted) {
            this.hlsDataUnencrypted = hlsDataUnencrypted;
        }

        public LiveCoreSDKData.Options getOptions() {
            return options;
        }

        public void setOptions(LiveCoreSDKData.Options options) {
            this.options = options;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getStreamData() {
            return streamData;
        }

        public void setStreamData(String streamData) {
            this.streamData = streamData;
        }

    }

    @Keep
    public static class PushData implements Serializable {
        /**
         * Each value of resolution_params is parsed into a ResolutionParams under its JSON key;
         * lookups need the key's exact text.
         */
        @SerializedName("resolution_params")
        public Map<String, LiveCoreSDKData.ResolutionParams> resolutionParams;

        @SerializedName("pre_schedule")
        public boolean preSchedule;

        @SerializedName("push_stream_level")
        public long pushStreamLevel;

        public Map<String, LiveCoreSDKData.ResolutionParams> getResolutionParams() {
            return resolutionParams;
        }

        public void setResolutionParams(Map<String, LiveCoreSDKData.ResolutionParams> resolutionParams) {
            this.resolutionParams = resolutionParams;
        }

        public boolean isPreSchedule() {
            return preSchedule;
        }

        public void setPreSchedule(boolean preSchedule) {
            this.preSchedule = preSchedule;
        }

        public long getPushStreamLevel() {
            return pushStreamLevel;
        }

        public void setPushStreamLevel(long pushStreamLevel) {
            this.pushStreamLevel = pushStreamLevel;
        }

    }

    /**
     * enable is transient, so neither Gson nor Java serialization carries it: Gson builds a
     * Quality through its no-arg constructor and enable starts true, while a copy restored by Java
     * deserialization skips field initializers and holds false.
     */
    @Keep
    public static class Quality implements Serializable {
        /**
         * level is a long, and name, resolution, encodeFormat and sdkKey are strings that Gson
         * copies as sent; missing ones stay 0 or null.
         */
        @SerializedName("level")
        public long level;

        @SerializedName("resolution")
        public String resolution;

        @SerializedName("encode_format")
        public String encodeFormat;

        @SerializedName("sdk_key")
        public String sdkKey;

        @SerializedName("name")
        public String name;

        /** Local state: false while the anchor's stream level leaves this quality out. */
        public transient boolean enable = true;

        public long getLevel() {
            return level;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getEncodeFormat() {
            return encodeFormat;
        }

        public void setEncodeFormat(String encodeFormat) {
            this.encodeFormat = encodeFormat;
        }

        public String getSdkKey() {
            return sdkKey;
        }

        public void setSdkKey(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * ResolutionParams holds six ints read straight from JSON: frame rate, three bitrates, and a
     * height and width; no units or ranges are checked here, and a missing key reads as 0.
     */
    @Keep
    public static class ResolutionParams implements Serializable {
        @SerializedName("fps")
        public int fps;

        @SerializedName("max_bitrate")
        public int maxBitrate;

        @SerializedName("min_bitrate")
        public int minBitrate;

        /**
         * Nothing keeps defaultBitrate between minBitrate and maxBitrate; the values are taken as
         * sent.
         */
        @SerializedName("default_bitrate")
        public int defaultBitrate;

        @SerializedName("height")
        public int height;

        @SerializedName("width")
        public int width;

        public int getFps() {
            return fps;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }

        public void setMaxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public void setMinBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
        }

        public int getDefaultBitrate() {
            return defaultBitrate;
        }

        public void setDefaultBitrate(int defaultBitrate) {
            this.defaultBitrate = defaultBitrate;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }
}
