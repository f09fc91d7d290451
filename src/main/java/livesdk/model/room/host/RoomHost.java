package livesdk.model.room.host;

import androidx.fragment.app.Fragment;

import app.live.room.PlayerController2;
import app.room.event.JumpToOtherEvent;

/**
 * The page that hosts a live play page (its parent fragment): the live play page reaches the
 * host's player controller, helpers and flags through it. A page without such a host gets
 * {@link Empty}, so callers can chain calls without a null check.
 */
public interface RoomHost {
    /** Prepares the host for the room being closed (e.g. by the close button). */
    interface CloseHelper {
        void prepareClose();
    }

    /** Told when the hosted room's player is ready. */
    interface PlayCallback {
        void notifyReady();
    }

    /** Told when the hosted room has been entered. */
    interface RoomEventHandler {
        void onEnterRoom();
    }

    /** Shows or hides one of the host's named layers. */
    interface LayerHost {
        void setVisible(String layerName, boolean visible);
    }

    /** Retries entering the room after a failure. */
    interface RetryHelper {
        void retry();
    }

    /** The host's room feed, told when the user dislikes a room. */
    interface FeedManager {
        void onRoomDisliked(long roomId);
    }

    /** Whether jumps to other rooms are blocked for now. */
    boolean isJumpBlocked();

    CloseHelper getCloseHelper();

    PlayCallback getPlayCallback();

    PlayerController2 getPlayerController();

    /** The host page itself; its arguments carry the enter extras. */
    Fragment getFragment();

    RoomEventHandler getRoomEventHandler();

    LayerHost getLayerHost();

    /** Prefix of the host's log tags. */
    String getTagPrefix();

    RetryHelper getRetryHelper();

    /** Whether the hosted room's player starts playing by itself. */
    boolean isAutoPlay();

    FeedManager getFeedManager();

    void handleJumpEvent(JumpToOtherEvent event);

    /**
     * The host of a page that has none: nothing is blocked, there are no helpers (those used
     * without a null check do nothing), the player starts by itself and a jump is not handled.
     */
    class Empty implements RoomHost {
        @Override
        public boolean isJumpBlocked() {
            return false;
        }

        @Override
        public CloseHelper getCloseHelper() {
            return null;
        }

        @Override
        public PlayCallback getPlayCallback() {
            return null;
        }

        @Override
        public PlayerController2 getPlayerController() {
            return null;
        }

        @Override
        public Fragment getFragment() {
            return null;
        }

        /** Callers use it without a null check, so it is a handler that does nothing. */
        @Override
        public RoomEventHandler getRoomEventHandler() {
            return () -> {
            };
        }

        @Override
        public LayerHost getLayerHost() {
            return null;
        }

        @Override
        public String getTagPrefix() {
            return "";
        }

        /** Callers use it without a null check, so it is a helper that does nothing. */
        @Override
        public RetryHelper getRetryHelper() {
            return () -> {
            };
        }

        @Override
        public boolean isAutoPlay() {
            return true;
        }

        @Override
        public FeedManager getFeedManager() {
            return null;
        }

        @Override
        public void handleJumpEvent(JumpToOtherEvent event) {
        }
    }
}
