/*
 * A field-less message whose constructor sets its type to ROOM_INTRO_MESSAGE.
 */
package app.live.message;

import message.type.MessageType;

public class VoteCenterMessage extends BaseMessage {

    public VoteCenterMessage() {
        this.type = MessageType.ROOM_INTRO_MESSAGE;
    }
}
