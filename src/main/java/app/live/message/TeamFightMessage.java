package app.live.message;

import message.type.MessageType;
import app.interact.model.TeamFightInfo;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 团战消息体
 */
public class TeamFightMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("msg_type")
    public int msgType;

    @SerializedName("teamfight_info")
    public TeamFightInfo teamfightInfo;

    @SerializedName("finish_content")
    public FinishContent finishContent;

    public TeamFightMessage() {
        this.type = MessageType.LINK_TEAM_FIGHT_MESSAGE;
    }

    /**
     * Finish details are read from JSON. pending starts true on every instance and, being
     * transient, is left out of Gson serialization and deserialization.
     */
    public static class FinishContent{
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("finish_toast")
        public String finishToast;

        @SerializedName("guest_finish_toast")
        public String guestFinishToast;

        @SerializedName("reason")
        public int reason;


        public transient boolean pending = true;
        @SuppressWarnings("StringBufferReplaceableByString")
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80696);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Null toast strings print as 'null' between the quotes, since StringBuilder.append
            // writes null as text.
            final StringBuilder sb = new StringBuilder();
            sb.append("FinishContent{");
            sb.append("toast='").append(finishToast).append('\'');
            sb.append(", guestToast='").append(guestFinishToast).append('\'');
            sb.append(", reason=").append(reason);
            sb.append('}');
            return sb.toString();
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80697);
        if (result.isSupported) {
            return (String) result.result;
        }
        final StringBuilder sb = new StringBuilder();
        // Types 1 to 5 add Create, Start, Update, Punish or Finish after TeamFight, and any other
        // value prints TeamFight alone; msgType 3, for example, starts the text with
        // TeamFightUpdateMessage{.
        switch (msgType) {
            case 1:
                sb.append("TeamFight")
                        .append("Create");
                break;
            case 2:
                sb.append("TeamFight")
                        .append("Start");
                break;
            case 3:
                sb.append("TeamFight")
                        .append("Update");
                break;
            case 4:
                sb.append("TeamFight")
                        .append("Punish");
                break;
            case 5:
                sb.append("TeamFight")
                        .append("Finish");
                break;
            default:
                sb.append("TeamFight");
                break;
        }
        sb.append("Message{");
        sb.append("msgId=").append(getMessageId());
        sb.append(" info=").append(teamfightInfo);
        // A null finishContent appends the text null; otherwise the nested toString is used.
        sb.append(", ").append(finishContent);
        sb.append('}');
        return sb.toString();
    }

}
