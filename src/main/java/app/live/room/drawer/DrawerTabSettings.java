package app.live.room.drawer;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The setting whether the drawer asks the server for its tabs by the entry's source key; the value
 * itself is LivePluginProperties.LIVE_DRAWER_HAS_QUERY_NEW_TAB, read where it is used. This class
 * holds the patch hook of that read.
 */
public final class DrawerTabSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DrawerTabSettings() {
    }
}
