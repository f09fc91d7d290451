package app.live.broadcast.toolbar;

/**
 * Holds the room's toolbar managers: the primary toolbar ({@link #instance}) and the more panel
 * ({@link #moreToolbar()}).
 */
public class ToolbarManager2 {
    public static final ToolbarManager instance = new ToolbarManager(true);

    private static final ToolbarConfigManager more = new ToolbarConfigManager();

    public static ToolbarManager getInstance() {
        return instance;
    }

    public static ToolbarConfigManager moreToolbar() {
        return more;
    }
}
