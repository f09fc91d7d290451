package com.bytedance.android.livesdk.chatroom.model;

import app.live.message.ExtendedMessage;
import com.bytedance.android.live.base.model.Extra;

/**
 * The extra part of the enter-room answer (filled by EnterRoomExtraDecoder); now is the server
 * time in ms.
 */
public class EnterRoomExtra extends Extra {
    public int diggColor;
    public long payScores;
    public boolean isOfficialChannel;
    public ConnectPage mConnectPage;
    public ExtendedMessage memberMessage;
}
