/*
 * Message carrying one MatchInfo under the JSON key precision_match. The constructor tags each
 * instance LINK_MIC_BATTLE_PRECISION_MATCH.
 */
package app.live.message;

import app.live.model3.MatchInfo;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class SytaToBattlePrecisionMatchMessage extends BaseMessage {
    @SerializedName("precision_match")
    public MatchInfo precisionMatch;

    public SytaToBattlePrecisionMatchMessage() {
        this.type = MessageType.LINK_MIC_BATTLE_PRECISION_MATCH;
    }
}
