/*
 * Takes each emitted count, stores it on the FlipView and notifies its flip listener. It then
 * switches the view by the count's parity and records the chosen kind under rank_type.
 */
package app.live.digg.animation

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import io.reactivex.functions.Function
import live.util2.LiveUtils

class FlipCountConsumer(private val tabView: FlipView) : Function<Long, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(count: Long) {
        if (PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 69814).isSupported) return
        tabView.flipCount = count.toInt()
        tabView.flipListener?.onFlip(tabView.flipCount)

        val flipType: String
        // Kotlin remainders keep the sign, so -3 % 2 is -1 and negative odd counts take the else
        // branch. Count 3 shows the secondary group; count 4 auto-flips.
        if (count.toInt() % 2 == 1) {
            flipType = "like"
            tabView.showSecondaryGroup(true)
        } else {
            flipType = "room_money"
            tabView.autoFlip(true)
        }

        EventTracker.getInstance().track(
            "live_room_info_change",
            mapOf("rank_type" to flipType),
            Room::class.java
        )
    }
}
