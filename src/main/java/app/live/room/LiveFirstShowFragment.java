/*
 * Maps the page callbacks onto the base player fragment: finish and restart call stopRoom and
 * startRoom, and the pre-pull callback forwards to prePullStream(true). Orientation reads and
 * writes go through roomSession. When the stream stops, the fragment halts play and then sets the
 * stopped flag on the room context.
 */
package app.live.room;

import android.content.res.Configuration;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.room.enter.RoomSession;
import app.live.room.pager.item.TopAwarePage;

/**
 * Player page for a live room. Playback stop, restart and orientation all act on the room session
 * held in roomSession.
 */
public class LiveFirstShowFragment extends LivePlayFragment implements TopAwarePage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void finishPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35888).isSupported) {
            return;
        }
        stopRoom();
    }

    @Override
    public String getFragmentTag() {
        return "LiveFirstShowFragment";
    }

    @Override
    public int getOrientation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35889);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Orientation is stored on the room session, the same place setOrientation writes to.
        return this.roomSession.getOrientation();
    }

    @Override
    public void onConfigChanged(Configuration configuration) {
    }

    @Override
    public void onPrePullStream() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35892).isSupported) {
            return;
        }
        prePullStream(true);
    }

    @Override
    public void onStreamStopped() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35890).isSupported) {
            return;
        }
        RoomSession roomSession = this.roomSession;
        // With no room session there is nothing to stop or notify, so the call returns before
        // stopPlay.
        if (roomSession == null) {
            return;
        }
        stopPlay();
        // The flag is set only after stopPlay, so anything reacting to it sees playback already
        // halted.
        this.roomSession.roomContext().getStreamStopped().postValue(Boolean.TRUE);
    }

    @Override
    public void restartPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35893).isSupported) {
            return;
        }
        startRoom();
    }

    @Override
    public void setOrientation(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 35891).isSupported) {
            return;
        }
        // Writes through to the room session, which getOrientation reads back.
        this.roomSession.setOrientation(i);
    }
}
