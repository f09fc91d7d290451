package garvinia.android.live.base.room;

/**
 * Information the room's player reports to the interaction panel (IPanelEventProxy.onPlayerInfo).
 * The panel reads none of it yet.
 */
public class PlayerInfo {
}
