/*
 * Message with no fields of its own, typed ASSET_MESSAGE by its constructor.
 */
package app.live.message;

import message.type.MessageType;

public class FortuneBagMessage extends BaseMessage {

    public FortuneBagMessage() {
        this.type = MessageType.ASSET_MESSAGE;
    }
}
