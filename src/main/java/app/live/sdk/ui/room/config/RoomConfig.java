package app.live.sdk.ui.room.config;

/** The room style config that app.accessibility.widget.ConfigHolder makes and keeps. */
public class RoomConfig {
}
