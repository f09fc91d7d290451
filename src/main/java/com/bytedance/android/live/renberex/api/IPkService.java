package com.bytedance.android.live.renberex.api;

import io.reactivex.subjects.Subject;

import app.interaction.landscape.LinkSession;
import app.live.callback.StreamState;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.android.live.base.model.user.User;
import live.base.robust.link.LinkCrossRoomDataHolder;

/** The room's PK link: the state and size of the PK stream. */
public interface IPkService {
    /** The PK stream's state and video size, or null while no PK runs. */
    StreamState getStreamState();

    /** Whether a PK runs: it has a stream state. */
    default boolean isPkInProgress() {
        return getStreamState() != null;
    }

    /** A new widget of the room's cross-room PK, over the interaction fragment's link session. */
    Widget createPkWidget(LinkSession session);

    /** A new widget of the in-room PK; null when the app has none. */
    Widget createInRoomPkWidget();

    /** Marks whether the PK team task runs (the "setTeamTaskRunning" bridge call). */
    void setTeamTaskRunning(boolean running);

    Subject<String> getCommandSubject();

    /** The PK opponent: the rival anchor the cross-room holder keeps; null while none is known. */
    /** The PK video layout on screen (CommentBarrageWidget). */
    default PkVideoLayout getPkVideoLayout() {
        return PkVideoLayout.getInstance();
    }

    default User getGuestUser() {
        return LinkCrossRoomDataHolder.getInstance().rivalUser;
    }
}
