package com.bytedance.android.livesdk.chatroom.interact;

import app.interaction.landscape.LinkSession;

/**
 * A link session that runs its own video client and can be stopped as a whole. PkLinkController
 * stops such a session when the rival's stream id is reported talking in the volume callback.
 */
public interface LiveVideoClient extends LinkSession {
    /** Stops the client's link. */
    void stop();
}
