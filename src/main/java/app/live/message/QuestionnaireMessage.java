/*
 * A field-less message whose constructor sets its type to ROOM_NOTICE_MESSAGE.
 */
package app.live.message;

import message.type.MessageType;

public class QuestionnaireMessage extends BaseMessage {

    public QuestionnaireMessage() {
        this.type = MessageType.ROOM_NOTICE_MESSAGE;
    }
}
