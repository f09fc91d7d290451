/*
 * A message whose constructor sets its type to PORTAL_MESSAGE, adding no fields.
 */
package app.live.message;

import message.type.MessageType;

public class PollSetMessage extends BaseMessage {

    public PollSetMessage() {
        this.type = MessageType.PORTAL_MESSAGE;
    }
}
