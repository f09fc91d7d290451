package live.sdk.common.room.chat.session.player;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import live.room.enter.RoomSession;

public final class PlayerViewState {
    public static final Companion Companion = new Companion();

    private static final Map<RoomSession, PlayerViewState> STATES = new WeakHashMap<>();

    public Holder holder = new Holder();

    private final MutableLiveData<Boolean> shouldDimWidget = new MutableLiveData<>(Boolean.FALSE);

    private WeakReference<AbsLivePlayerView> playerView;

    public MutableLiveData<Boolean> getShouldDimWidget() {
        return shouldDimWidget;
    }

    /** The state of the session's player view, made on first use; null without a session. */
    public static PlayerViewState obtain(RoomSession session) {
        if (session == null) {
            return null;
        }
        synchronized (STATES) {
            PlayerViewState state = STATES.get(session);
            if (state == null) {
                state = new PlayerViewState();
                STATES.put(session, state);
            }
            return state;
        }
    }

    public static void bind(RoomSession session, AbsLivePlayerView view) {
        if (session == null) {
            return;
        }
        synchronized (STATES) {
            PlayerViewState state = STATES.get(session);
            if (state == null) {
                state = new PlayerViewState();
                STATES.put(session, state);
            }
            state.playerView = new WeakReference<>(view);
        }
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }
    }

    public static final class Holder {
        public MutableLiveData<Boolean> viewCreated = new MutableLiveData<>(Boolean.FALSE);
    }
}
