package com.bytedance.android.live.renberex.api;

import app.interaction.landscape.LinkSession;
import app.sytato.model.SytatoMember;
import com.bytedance.ies.sdk.widgets.Widget;
import g.a.a.b.a.r.callback.RoomCallbacks;

import java.util.List;

import app.live.callback.VideoSize2;
import app.live.interact.pk.PkWidgetHost;

/** The room's multi-anchor link: how many anchors take part and the size of its video. */
public interface IMultiAnchorService {
    /** How many of the link's users are anchors; 0 when there is no link. */
    int getAnchorCount();

    /** The link video's size, or null while no multi-anchor link runs. */
    VideoSize2 getVideoSizeInfo();

    /** True when the anchor with this user id takes part in the link. */
    boolean hasLinkedUser(long userId);

    List<SytatoMember> getAnchorList();

    void addCallbacks(RoomCallbacks.RoomListCallbacks callbacks);

    void removeCallbacks(RoomCallbacks.RoomListCallbacks callbacks);

    PkWidgetHost getLinkConfig(boolean isAnchor, boolean isPk);

    AnchorLayout anchorInfo();

    int anchorMode();

    /** A new widget of the multi-anchor link, over the interaction fragment's link session; null when the app has none. */
    Widget createMultiAnchorWidget(LinkSession session);

    /** A new widget of the linked anchors' screen live, over the link session; null when the app has none. */
    Widget createScreenLiveWidget(LinkSession session);

    /**
     * Brings the link's anchor state up to date before it is read. The built service reads the
     * linked users live on every call, so by default there is nothing to refresh.
     */
    default void refresh() {
    }

    interface AnchorLayout {
        int layoutHeight();
    }
}
