package app.live.ui

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Fades a toolbar entry in the first time it shows in a room. Used by
 * LiveAdWidget, which makes its anchor view transparent when a fade-in is due and then fades its
 * item view in (slot 7 is the live-ad entry).
 */
object ToolbarFadeHelper {
    private const val DURATION_MS = 300L
    private val faded = HashSet<String>()

    /** Whether [slot] has not faded in yet in [room] (never without a room). */
    @JvmStatic
    fun needFadeIn(room: Room?, slot: Int): Boolean =
        room != null && !faded.contains("${room.id}_$slot")

    /** Fades [view] and its children in to full alpha and marks [slot] faded for [room]. */
    @JvmStatic
    fun fadeIn(slot: Int, room: Room?, view: View?) {
        if (room != null) faded.add("${room.id}_$slot")
        view ?: return
        view.animate().alpha(1f).setDuration(DURATION_MS).start()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                view.getChildAt(i).animate().alpha(1f).setDuration(DURATION_MS).start()
            }
        }
    }
}
