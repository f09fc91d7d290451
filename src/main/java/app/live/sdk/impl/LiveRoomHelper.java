package app.live.sdk.impl;

/** A helper the live play page may keep for its room; the page holds it in a field only. */
public class LiveRoomHelper {
}
