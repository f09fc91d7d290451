// Replaces the stream pusher SDK's interact configuration
// (com.ss.avframework.livestreamv2.core.interact.model.Config): a plain stand-in that only keeps the
// settings of a guest-link session (context, app and project keys, RTC ext info and environment,
// mix type, interact mode, stream mixer, video quality, SEI version, mix canvas background, and for a
// PK the background colour, push URL, character, media type, volume interval, single-view layout and talk-SEI timer) and returns them; it configures no real engine. Vendor names
// the one RTC vendor of the stand-in.
// Setters are fluent (return this). LiveCore.InteractConfig is its subclass.
package com.ss.avframework.livestreamv2.core.interact.model;

import android.content.Context;

import com.ss.avframework.livestreamv2.core.Client;

public class Config {
    /** Where the guests' pictures are mixed: by the server or on this device. */
    /** The format of a video frame handed to an interact video sink. */
    public enum VideoOutputFormat {
        TEXTURE_2D,
        TEXTURE_OES,
        PIXEL_FORMAT_I420
    }

    public enum MixStreamType {
        SERVER_MIX,
        CLIENT_MIX
    }

    /**
     * The RTC vendor of a guest-link session. The stand-in knows only its own engine; the app sends
     * its value ("vendor") in reports and SEI data, and reads the server's vendor as a plain int.
     */
    public enum Vendor {
        BYTE(1, "byte");

        public final int value;
        private final String name;

        Vendor(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /** This side's part in a guest-link session. */
    public enum Character {
        ANCHOR,
        GUEST
    }

    /** Whether a guest-link session carries video or only audio. */
    public enum Type {
        VIDEO,
        AUDIO
    }

    /** The kind of guest-link session. */
    public enum InteractMode {
        PK,
        MULTI_ANCHOR,
        VIDEO_TALK,
        VIDEO_TALK_CAMERA,
        EQUAL_TALK_ROOM
    }

    /**
     * The mixed picture's size (and, for a session that sets them, its frame rate and bit rate):
     * the anchor's normal or high quality, or a size of the session's own (the multi-anchor link
     * pushes 272x480 at 15 fps and 500 kbps).
     */
    public static class VideoQuality {
        public static final VideoQuality ANCHOR_NORMAL = new VideoQuality(360, 640);
        public static final VideoQuality ANCHOR_HIGH = new VideoQuality(720, 1280);

        private final int width;
        private final int height;
        private final int fps;
        private final int bitrate;

        private VideoQuality(int width, int height) {
            this(width, height, 0, 0);
        }

        public VideoQuality(int width, int height, int fps, int bitrate) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFps() {
            return fps;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    private Context context;
    private String rtcExtInfo;
    private int logReportInterval;
    private String projectKey;
    private String appChannel;
    private String appId;
    private String appVersion;
    private String appMinVersion;
    /** The app's RTC environment constant, kept as given. */
    private Enum<?> rtcEnv;
    private MixStreamType mixStreamType;
    private boolean needCheckClientMixerParams = true;
    private InteractMode interactMode;
    private Client.StreamMixer streamMixer;
    private VideoQuality videoQuality;
    private int seiVersion;
    private MixStreamConfig mixStreamConfig;

    public static class MixStreamConfig {
        private String backgroundColorString;

        public MixStreamConfig setBackgroundColorString(String value) { backgroundColorString = value; return this; }
        public String getBackgroundColorString() { return backgroundColorString; }
    }

    public Config setContext(Context value) { context = value; return this; }
    public Config setRtcExtInfo(String value) { rtcExtInfo = value; return this; }
    public Config setLogReportInterval(int value) { logReportInterval = value; return this; }
    public Config setProjectKey(String value) { projectKey = value; return this; }
    public Config setAppChannel(String value) { appChannel = value; return this; }
    public Config setAppId(String value) { appId = value; return this; }
    public Config setAppVersion(String value) { appVersion = value; return this; }
    public Config setAppMinVersion(String value) { appMinVersion = value; return this; }
    public Config setRtcEnv(Enum<?> value) { rtcEnv = value; return this; }
    public Config setMixStreamType(MixStreamType value) { mixStreamType = value; return this; }
    public Config setNeedCheckClientMixerParams(boolean value) { needCheckClientMixerParams = value; return this; }
    public Config setInteractMode(InteractMode value) { interactMode = value; return this; }
    public Config setStreamMixer(Client.StreamMixer value) { streamMixer = value; return this; }
    public Config setVideoQuality(VideoQuality value) { videoQuality = value; return this; }

    public Context getContext() { return context; }
    public String getRtcExtInfo() { return rtcExtInfo; }
    public int getLogReportInterval() { return logReportInterval; }
    public String getProjectKey() { return projectKey; }
    public String getAppChannel() { return appChannel; }
    public String getAppId() { return appId; }
    public String getAppVersion() { return appVersion; }
    public String getAppMinVersion() { return appMinVersion; }
    public Enum<?> getRtcEnv() { return rtcEnv; }
    public MixStreamType getMixStreamType() { return mixStreamType; }
    public boolean isNeedCheckClientMixerParams() { return needCheckClientMixerParams; }
    public InteractMode getInteractMode() { return interactMode; }
    public Client.StreamMixer getStreamMixer() { return streamMixer; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public Config setSeiVersion(int value) { seiVersion = value; return this; }
    public int getSeiVersion() { return seiVersion; }
    public Config setMixStreamConfig(MixStreamConfig value) { mixStreamConfig = value; return this; }
    public MixStreamConfig getMixStreamConfig() { return mixStreamConfig; }

    private String backgroundColor;
    private String mixStreamRtmpUrl;
    private Character character;
    private Type type;
    private int volumeCallbackInterval;
    private boolean singleViewMode;
    private boolean needResetLayoutAfterInteract = true;

    public Config setBackgroundColor(String value) { backgroundColor = value; return this; }
    public String getBackgroundColor() { return backgroundColor; }
    public Config setMixStreamRtmpUrl(String value) { mixStreamRtmpUrl = value; return this; }
    public String getMixStreamRtmpUrl() { return mixStreamRtmpUrl; }
    public Config setCharacter(Character value) { character = value; return this; }
    public Character getCharacter() { return character; }
    public Config setType(Type value) { type = value; return this; }
    public Type getType() { return type; }
    public Config setVolumeCallbackInterval(int value) { volumeCallbackInterval = value; return this; }
    public int getVolumeCallbackInterval() { return volumeCallbackInterval; }
    public Config setSingleViewMode(boolean value) { singleViewMode = value; return this; }
    public boolean isSingleViewMode() { return singleViewMode; }
    public Config setNeedResetLayoutAfterInteract(boolean value) { needResetLayoutAfterInteract = value; return this; }
    public boolean isNeedResetLayoutAfterInteract() { return needResetLayoutAfterInteract; }

    /** Whether the talk SEI is updated on a timer, and the timer's interval in ms. */
    private boolean updateTalkSeiAB;
    private int updateTalkSeiInterval;

    public Config setUpdateTalkSeiAB(boolean value) { updateTalkSeiAB = value; return this; }
    public boolean isUpdateTalkSeiAB() { return updateTalkSeiAB; }
    public Config setUpdateTalkSeiInterval(int value) { updateTalkSeiInterval = value; return this; }
    public int getUpdateTalkSeiInterval() { return updateTalkSeiInterval; }
}
