package com.bytedance.android.live.media.api;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.live.Marker;
import app.media.model.MediaInfo;
import app.media.model.MediaInfoMarker;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;

/**
 * Replays a media room's recorded video in place of the live stream: whether a room should
 * replay, starting and stopping the replay in the room's container, the asynchronous check at
 * live end, and the replay's video control widget. Found through app.core.ServiceLocator; with
 * no implementation registered, callers skip the replay.
 */
public interface IMediaReplayService extends Marker {

    /** Whether the room (a media room with a replay) should start its replay on entry. */
    boolean shouldStartReplay(Room room);

    /** Whether a replay of this room is known to be playing now. */
    boolean isReplaySync(long roomId);

    /** Plays the replay in container, with the video's width/height ratio. */
    void startReplay(ViewGroup container, float ratio, DataCenter dataCenter, MediaInfo mediaInfo, String replaySource);

    void stopReplay();

    /** Decides at live end whether the room replays; the callback resumes the end-room chain. */
    void checkReplay(long roomId, Fragment fragment, MediaInfoMarker callback);

    /** The widget with the replay's play/pause and seek controls. */
    Widget getVideoControlWidget(boolean roomOperable);
}
