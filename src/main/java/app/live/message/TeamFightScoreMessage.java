/*
 * Gson-mapped message of type LINK_TEAM_FIGHT_SCORE_MESSAGE that carries team fight information
 * and a quick-interact payload. Its toString can be supplied by PatchProxy; otherwise it builds a
 * short summary.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.TeamFightInfo;
import app.sytato.platform.model.SytaToLannoLor;
import live.util2.LiveUtils;
import message.type.MessageType;

public class TeamFightScoreMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the JSON key "teamfight_info"; this is the only payload field that appears in
     * toString.
     */
    @SerializedName("teamfight_info")
    public TeamFightInfo teamfightInfo;
    /**
     * Mapped from the JSON key "quick_interact", although the Java field name differs.
     */
    @SerializedName("quick_interact")
    public SytaToLannoLor lannoLor;

    public TeamFightScoreMessage() {
        this.type = MessageType.LINK_TEAM_FIGHT_SCORE_MESSAGE;
    }
    /**
     * Includes the message id and fight info only; lannoLor is left out of the string.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80698);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Output shape: TeamFightScoreMessage{msgId=<id> info=<info>}. The info part uses the
        // fight info's own string form.
        return LiveUtils.builderOf("TeamFightScoreMessage{msgId=").append(getMessageId()).append(" info=").append(this.teamfightInfo).append('}').toString();
    }
}
