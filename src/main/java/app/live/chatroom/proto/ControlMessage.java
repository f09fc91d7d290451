package app.live.chatroom.proto;

/**
 * A stream control command of the room (the "pull"/pause commands the interaction fragment
 * receives with onCommandReceived).
 */
public class ControlMessage {

    /** The command's content: its type ("pull" for the pull stream command). */
    public static class Payload {
        public String type;

        public Payload() {
        }

        public Payload(String type) {
            this.type = type;
        }
    }
}
