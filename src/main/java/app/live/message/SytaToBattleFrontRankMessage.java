/*
 * Message with no fields of its own; the constructor only sets its type to
 * LINK_MIC_BATTLE_FRONT_RANK.
 */
package app.live.message;

import message.type.MessageType;

public class SytaToBattleFrontRankMessage extends BaseMessage {

    public SytaToBattleFrontRankMessage() {
        super();
        this.type = MessageType.LINK_MIC_BATTLE_FRONT_RANK;
    }
}
