package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The common header of a live-room message: its method name, id, room, times and the text a
 * chat row shows. Read from the server's "common" object (JSON or protobuf), or built locally for
 * messages that the app inserts itself.
 */
public class BaseMessage {
    /** The server method name of the message, e.g. "WebcastChatMessage". */
    @SerializedName("method")
    public String messageType;
    @SerializedName("msg_id")
    public long messageId;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("monitor")
    public int status;
    /** Whether the message is shown in the chat list. */
    @SerializedName("is_show_msg")
    public boolean showMsg;
    @SerializedName("describe")
    public String describe;
    @SerializedName("display_text")
    public RichText displayText;
    @SerializedName("fold_type")
    public long foldType;
    @SerializedName("anchor_fold_type")
    public long anchorFoldType;
    @SerializedName("priority_score")
    public long priorityScore;
    @SerializedName("log_id")
    public String logId;
    @SerializedName("msg_process_filter_k")
    public String filterKey;
    @SerializedName("msg_process_filter_v")
    public String filterValue;
    @SerializedName("group_id")
    public long groupId;
    @SerializedName("process_at_sei_time_ms")
    public long processTime;
    @SerializedName("server_time")
    public long serverTime;
    /** How long the message waits for the stream before it is shown, in ms; 0 or less: not delayed. */
    @SerializedName("delay_time")
    public long delayTime;
    public long endTime;
    /** Set on a header the app builds itself for a message it sent. */
    public boolean isLocal;

    /** A header for a message that the app inserts into the room itself. */
    public static BaseMessage create(long roomId, boolean showMsg) {
        BaseMessage message = new BaseMessage();
        message.roomId = roomId;
        message.showMsg = showMsg;
        message.createTime = System.currentTimeMillis();
        return message;
    }

    /** The method name; callers also read it under this name. */
    public String getMessageName() {
        return messageType;
    }
}
