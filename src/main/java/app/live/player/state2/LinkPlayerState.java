package app.live.player.state2;

import app.link.state.ChangeListener;
import app.link.state.ObservableValue;

/**
 * The current user's link-mic state in the live room: 0 idle (not linked), 1 linking (the link is
 * being set up), 2 linked (on a guest seat). Observers hear each change.
 */
public class LinkPlayerState extends ObservableValue<Integer> {
    public static final int IDLE = 0;
    public static final int LINKING = 1;
    public static final int LINKED = 2;

    private static LinkPlayerState instance;

    public LinkPlayerState() {
        this.value = IDLE;
    }

    /** The room's state, made on first use. */
    public static synchronized LinkPlayerState inst() {
        if (instance == null) {
            instance = new LinkPlayerState();
        }
        return instance;
    }

    public int getState() {
        return value == null ? IDLE : value;
    }

    public void setState(int state) {
        setValue(state);
    }

    public boolean isIdle() {
        return getState() == IDLE;
    }

    public boolean isLinking() {
        return getState() == LINKING;
    }

    public boolean isLinked() {
        return getState() == LINKED;
    }

    /** Linking or linked. */
    public boolean isInLink() {
        return getState() != IDLE;
    }

    public void addStateObserver(ChangeListener<Integer> observer) {
        addObserver(observer);
    }

    public void removeStateObserver(ChangeListener<Integer> observer) {
        removeObserver(observer);
    }
}
