package app.live.message;

import app.live.model3.BubbleInfo;
import message.type.MessageType;

/** The bubble shown over the PK icon. */
public class PkIconBubbleMessage extends BaseMessage {
    public BubbleInfo bubble;

    public PkIconBubbleMessage() {
        this.type = MessageType.LINK_MIC_PK_ICON_BUBBLE;
    }
}
