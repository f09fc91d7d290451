/*
 * Gson-mapped link-mic event message with an int event kind and three optional nested payloads,
 * each a small static class holding one int. The constructor sets the LINK_MIC_BIG_EVENT type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class SytaToBigEventMessage extends BaseMessage {

    @SerializedName("init_sytato_content")
    public InitSytatoContent initSytatoContent;

    @SerializedName("switch_scene_content")
    public SwitchSceneContent switchSceneContent;

    // 连麦大事件: 耳返
    @SerializedName("switch_earphone_monitor_content")
    public SwitchEarphoneMonitorContent switchEarphoneMonitorContent;

    // 连麦大事件: 大事件
    @SerializedName("msg_type")
    public int msgType;

    public SytaToBigEventMessage() {
        type = MessageType.LINK_MIC_BIG_EVENT;
    }

    /**
     * Also produced by InitSytatoContentDecoder.readFrom, which fills targetMode from protobuf tag
     * 1.
     */
    public static class InitSytatoContent {
        @SerializedName("target_mode")
        public int targetMode;

    }

    public static class SwitchSceneContent {
        @SerializedName("target_mode")
        public int targetMode;
    }

    public static class SwitchEarphoneMonitorContent {
        @SerializedName("to_status")
        public int toStatus;
    }
}
