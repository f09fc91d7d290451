package app.live.chatroom.proto;

/**
 * Both flags are accepted and dropped; the constructor keeps no state.
 */
public class ToggleOptions {
    public ToggleOptions(boolean z, boolean z2) {
    }
}
