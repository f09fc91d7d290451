package com.bytedance.android.live.renberex.plantform.model;

/**
 * A linked guest's session times, as the link list gives them: when the guest joined the
 * channel, when the guest is expected to leave and the server time of the list.
 */
public class LinkedListUserInfo {
    public long joinChannelTime;
    public long expectedLeaveTime;
    public long currentTime;

    public static LinkedListUserInfo copy(long joinChannelTime, long expectedLeaveTime, long currentTime) {
        LinkedListUserInfo info = new LinkedListUserInfo();
        info.joinChannelTime = joinChannelTime;
        info.expectedLeaveTime = expectedLeaveTime;
        info.currentTime = currentTime;
        return info;
    }

    /** Whether both give the same times. */
    public boolean same(LinkedListUserInfo other) {
        return other != null && joinChannelTime == other.joinChannelTime
                && expectedLeaveTime == other.expectedLeaveTime && currentTime == other.currentTime;
    }
}
