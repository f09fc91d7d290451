/*
 * The JSON key type fills notifyType, a field apart from the inherited type the constructor sets;
 * toast text comes from toast_msg.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class SytatoNotifyMessage extends BaseMessage {
    @SerializedName("type")
    public int notifyType;

    @SerializedName("toast_msg")
    public String toastMsg;

    public SytatoNotifyMessage() {
        this.type = MessageType.SYTATO_CHANNEL_NOTIFY;
    }
}
