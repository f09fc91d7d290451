package app.live.room2;

/**
 * The host's avatar-border controller (IHostApp.avatarBorderController()), when the host has one.
 */
public interface ViewListener {
}
