package app.live.message;

import app.live.room.chat.RichText;

/** A room control message (action codes such as 3 and 4 end the room); decoded by {@link SimpleMessageDecoder4}. */
public class ChatMessage3 extends BaseMessage {
    public int action;
    public String text;
    public ControlMessageExtra extraInfo;

    public String getMessageText(boolean highlighted) {
        return text;
    }

    /** Decoded by {@link TextMessageDecoder5}. */
    public static class ControlMessageExtra {
        public String label;
        public long value;
        public RichText title;
        public RichText subtitle;
        public RichText detail;
        public String extra;
    }
}
