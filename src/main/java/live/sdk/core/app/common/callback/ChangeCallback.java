package live.sdk.core.app.common.callback;

/**
 * Hears a changed value once. MiniAppEntrance.openMiniApp hands one
 * to the host's mini-app choose panel to hear the anchor's choice (null when the choice was cleared).
 */
public interface ChangeCallback<T> {
    void onChange(T value);
}
