package com.ss.ugc.live.sdk.message.seek;

import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV1;

/** A message manager that replays a recorded room's messages; it can pause and resume. */
public interface ISeekMessageManager extends IMessageManagerV1 {
    ISeekMessageClient getSeekMessageClient();

    boolean isStateStopped();

    void resumeMessage();
}
