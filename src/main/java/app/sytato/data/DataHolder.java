package app.sytato.data;

import app.sytato.proto.SytatoInfo;

/**
 * The state of one link session that the link managers write and the reports read: the session's
 * sytato id, the anchor's, the RTC info, and the channel, vendor and scene of the link. The in-room
 * and the cross-room holders extend it. It is also a data center: the cross-room holder keeps its
 * keyed, observable PK values ("data_pk_state" and the like) in it.
 */
public abstract class DataHolder extends com.bytedance.ies.sdk.widgets.DataCenter {
    public volatile String sytatoIdStr;

    public volatile String anchorSytatoId;

    public volatile SytatoInfo backupAnchorSytatoInfo;

    /** The RTC engine's join info for the session, from the apply, reply or permit answer. */
    public volatile String rtcExtInfo;

    public volatile int confluenceType;

    /** The apply's details from the apply answer, sent back with the session's later calls. */
    public volatile String linkApplyInfo;

    public volatile long channelId;

    public volatile long vendor;

    public volatile int scene;
}
