package live.sdk.common.room.monitor;

/**
 * Watches the room's player while the page shows it: paused with the page, released when the page
 * is destroyed.
 */
public class PlayerMonitor {
    private boolean paused;
    private boolean released;

    public void pause() {
        paused = true;
    }

    public void release() {
        paused = true;
        released = true;
    }
}
