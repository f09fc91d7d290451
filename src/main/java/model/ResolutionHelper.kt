/*
 * Reads a room's default resolution from its stream URL; null without one.
 */
package model

import com.bytedance.android.livesdkapi.depend.model.live.Room

object ResolutionHelper {
    @JvmStatic
    fun getDefaultResolution(room: Room): String? = room.streamUrl?.defaultResolution
}
