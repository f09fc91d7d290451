package com.bytedance.android.livesdk.message.linker;

import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo;
import com.bytedance.android.livesdk.chatroom.model.interact.MultiRtcInfo;

import java.util.List;

import app.sytato.model.SytatoMember;

/**
 * A change of the room's link play modes (ChangePlayModeDecoder fills it): the linked users, the
 * RTC and live-core set-up for the new mode, the play modes now on, and the change's version.
 */
public class ChangePlayModeData {
    public List<SytatoMember> mLinkedUsers;
    public String rtcExtInfo;
    public String liveCoreExtInfo;
    public MultiRtcInfo multiRtcInfo;
    public MultiLiveCoreInfo multiLiveCoreInfo;
    public List<Integer> playModes;
    public long version;
}
