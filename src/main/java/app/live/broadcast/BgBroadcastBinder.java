package app.live.broadcast;

/** The binder of background broadcasting that the broadcast service makes (createBgBroadcastBinder). */
public interface BgBroadcastBinder {
}
