package app.live.broadcast.api;

/** The host's side of the broadcast page that createLiveBroadcastFragment builds. */
public interface LiveBroadcastCallback {
}
