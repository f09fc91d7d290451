package live.sdk.core.impl.utils;

/** Watches the app's state for the room page's listener. */
public class AppStateWatcher {

    /** A listener of the app's state. */
    public interface Listener {
    }
}
