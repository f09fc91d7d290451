/*
 * A field-less message whose constructor sets its type to REMIND.
 */
package app.live.message;

import message.type.MessageType;

public class TipMessage extends BaseMessage {

    public TipMessage() {
        this.type = MessageType.REMIND;
    }
}
