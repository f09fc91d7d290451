package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

/** Hears each message of the int types it was added for with the message manager. */
public interface OnMessageListener {
    void onMessage(IMessage message);
}
