package live.sdk.core.app.guide

import android.view.View
import app.live.prefs.PrefValue
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The one-time guide of a room entrance (type 6 is the mini-app entrance), used by
 * MiniAppEntrance.onLoad: the guide is due while it was never shown for that type, and showing it
 * marks it shown, so a user sees each entrance's guide once.
 */
object EntranceGuideHelper {
    private fun shown(type: Int): PrefValue<Boolean> = PrefValue("live_entrance_guide_shown_$type", false)

    /** Whether the guide of entrance [type] is due in [room]: there is a room and it was never shown. */
    @JvmStatic
    fun needShow(room: Room?, type: Int): Boolean = room != null && shown(type).get() != true

    /**
     * Shows the guide of entrance [type] on its icon [anchor]: the icon pulses once, then the guide
     * counts as shown. Nothing happens without the icon.
     */
    @JvmStatic
    fun show(type: Int, room: Room?, anchor: View?) {
        if (room == null || anchor == null) return
        shown(type).set(true)
        anchor.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300L).withEndAction {
            anchor.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
        }.start()
    }
}
