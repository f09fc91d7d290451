package com.bytedance.android.livesdk.lifecycle

import app.live.Marker

/**
 * Hears the milestones of a live session (the room and video fragments call it through the
 * service registry, with the room id as a string, "unknown" when there is none) and hands each on
 * as a live event.
 */
interface ILifeCycleAware : Marker {
    /** The session ended; exts carries extra facts such as the end reason. */
    fun onEndSession(roomId: String, exts: HashMap<String, String>)

    /** The session ended with no extra facts. */
    fun onEndSession(roomId: String)

    /** The room's interaction fragment was destroyed. */
    fun onInteractionFragmentDestroy(roomId: String)

    /** The live-end screen was shown. */
    fun onShowLiveEnd(roomId: String)
}
