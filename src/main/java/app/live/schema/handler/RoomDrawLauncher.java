package app.live.schema.handler;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Opens the live room drawer feed (the relevant-live drawer of a room); LiveServiceApiImpl.
 * relevantCalraVexDrawerFeed runs its feed request through it.
 */
public class RoomDrawLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RoomDrawLauncher INSTANCE = new RoomDrawLauncher();
}
