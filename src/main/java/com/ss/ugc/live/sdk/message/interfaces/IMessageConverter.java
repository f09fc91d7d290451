package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

/** Turns one JSON message of the given method into a message, or null. */
public interface IMessageConverter {
    IMessage convert(String type, String jsonContent, long msgTimeStamp);
}
