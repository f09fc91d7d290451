package com.bytedance.android.live.profit.privilege.model;

/** The answer to sending a screen-chat message, as ScreenChatSendResponseDecoder fills it. */
public class ScreenChatSendResponse {
    public String orderId;
    public long leftDiamond;
    public long msgId;
    public String toast;
    public int skin;
}
