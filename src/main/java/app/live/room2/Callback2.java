package app.live.room2;

/**
 * The host's live-circle view for a context (IHostApp.liveCircleView()), when the host has one.
 */
public interface Callback2 {
}
