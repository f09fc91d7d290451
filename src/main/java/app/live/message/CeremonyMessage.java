package app.live.message;

import java.util.List;

import message.type.MessageType;

/** A ceremony in the room: a count and the users with their rooms, as MessageListDecoder2 fills it. */
public class CeremonyMessage extends BaseMessage {
    public long count;

    public List<UserRoom> keyValues;

    public CeremonyMessage() {
        this.type = MessageType.CEREMONY_MESSAGE;
    }
}
