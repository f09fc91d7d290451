package app.live.room.callback;

/** Callbacks of the live play page. */
public final class LivePlayCallback {
    private LivePlayCallback() {
    }

    /** A listener of the live play page's room; it has no callbacks of its own yet. */
    public interface Listener {
    }
}
