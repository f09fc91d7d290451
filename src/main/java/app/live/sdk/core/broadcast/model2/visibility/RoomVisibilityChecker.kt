package app.live.sdk.core.broadcast.model2.visibility

import android.content.Context
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface RoomVisibilityChecker {
    fun init(context: Context)
    /**
     * Decides per room whether entry is allowed.
     */
    fun canEnter(room: Room): Boolean
    fun isEnabled(): Boolean
    /** Whether the float window shows this room. */
    fun isShowing(room: Room): Boolean
    /** Whether the float window is up in this context. */
    fun isIsFloatWindowShow(context: Context): Boolean
}
