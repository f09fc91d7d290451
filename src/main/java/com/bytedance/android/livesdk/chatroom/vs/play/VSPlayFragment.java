/*
 * A fragment that handles two ways out of playback: a user close finishes the host activity when
 * the fragment is attached, and a jump request opens another room by its id.
 */
package com.bytedance.android.livesdk.chatroom.vs.play;

import android.app.Activity;
import android.os.Bundle;

import app.common.activity.BaseFragment;
import app.live.linkmode.LiveRoomNavigator;
import app.live.seat.ActivityJumpRequest;

import com.meituan.robust.ChangeQuickRedirect;

import live.room.enter.RoomSession;

public class VSPlayFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoomSession roomSession;

    public void onUserClose(int position) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void handleJumpRoomEvent(ActivityJumpRequest request) {
        if (request == null) {
            return;
        }
        // A null request is ignored, and the extras are copied so that adding the room id leaves
        // the request's bundle unchanged.
        Bundle args = request.extras != null ? new Bundle(request.extras) : new Bundle();
        args.putLong("live.intent.extra.ROOM_ID", request.roomId);
        LiveRoomNavigator.openRoom(getActivity(), null, args);
    }
}
