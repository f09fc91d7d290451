package app.live.entry

/**
 * A tag that a share caller attaches to the share info (LiveRoomInfo.Builder.marker), so the
 * share's listeners can tell which kind of share it was.
 */
interface Marker
