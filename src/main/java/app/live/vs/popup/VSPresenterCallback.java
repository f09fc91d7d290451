/*
 * Implements the room listener by forwarding most calls to the host, cast to VSFragment, and room
 * entry to the PopupController. Feed clicks and popup dismissal do nothing, and isPopupVisible and
 * isPlayerReady report false. onFullscreenChanged, isPlayerReady and prepareRoom only check that a
 * host was supplied, throwing NullPointerException if not.
 */
package app.live.vs.popup;

import android.os.Bundle;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.chatroom.vs.VSFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.vs.PopupController;
import app.live.base.model.ItemWithOwner;
import app.live.room.RoomContract.RoomListener;

import java.util.Map;

public class VSPresenterCallback implements RoomListener {
    public final PopupController presenter;
    public final Host host;

    public VSPresenterCallback(PopupController presenter, Host host) {
        this.presenter = presenter;
        this.host = host;
    }

    @Override
    public void onFeedItemClick(FeedItem item) {
    }

    @Override
    public void onFeedRoomClick(FeedItem item, Room room, Bundle extra, Long linkId) {
    }

    @Override
    public ItemWithOwner getTimeline() {
        // The cast fails with ClassCastException when the host is not a VSFragment; every
        // forwarding method here relies on it.
        return ((VSFragment) host).getTimeline();
    }

    @Override
    public boolean isPopupVisible() {
        return false;
    }

    @Override
    public Map<String, String> getParams() {
        // Parameters come from the fragment's overlay field, not from the fragment itself.
        return ((VSFragment) host).overlay.getParams();
    }

    @Override
    public void onInteractionLayerShow(Room room) {
        ((VSFragment) host).onInteractionLayerShow(room);
    }

    @Override
    public boolean isLoaded() {
        return ((VSFragment) host).isLoaded();
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        // 宿主不可为空
        if (host == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onRoomEntered(Room room, boolean fromBackGround) {
        // Room entry is the only call routed to the presenter instead of the host.
        presenter.onRoomEntered(room, fromBackGround);
    }

    @Override
    public boolean isPlayerReady() {
        // 宿主不可为空
        if (host == null) {
            // A null host throws here, although a non-null host always gets false.
            throw new NullPointerException();
        }
        return false;
    }

    @Override
    public void enterPlayer(long roomId, String url, Bundle bundle, String extra, boolean useRedirect) {
        ((VSFragment) host).enterPlayer(roomId, url, bundle, extra, useRedirect);
    }

    @Override
    public void onProgressUpdated(long progress) {
        ((VSFragment) host).onProgressUpdated(progress);
    }

    @Override
    public void updateCounts(String enter, int[] likes) {
        ((VSFragment) host).updateCounts(enter, likes);
    }

    @Override
    public void prepareRoom() {
        // 宿主不可为空
        if (host == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void refreshPopup() {
        ((VSFragment) host).refreshPopup();
    }

    @Override
    public void setVisible(boolean visible) {
        ((VSFragment) host).setVisible(visible);
    }

    @Override
    public void onPopupDismissed() {
    }

}
