package live.android.sdk.impl.room.event

/** Posted once the live end page has been put on screen in place of the finished room. */
class LiveEndShownEvent
