/*
 * Consumer of (previous count, count) pairs that shows the count on an icon badge and notifies the
 * panel when the count rises.
 */
package app.redpacket

import io.reactivex.functions.Consumer
import live.ui.overlay.IconBadgeView
import app.feature.icon.presenter.ViewAnimation

internal class SuperscriptConsumer(
    private val panel: RedPacketIconModel,
    private val badge: ViewAnimation
) : Consumer<Pair<Int?, Number>> {

    override fun accept(pair: Pair<Int?, Number>) {
        val oldCount = pair.first
        val count = pair.second.toInt()

        // Counts of 0 or 1 hide the superscript; 150 shows 99+.
        val superscript = when {
            count > 99 -> "99+"
            count > 1 -> count.toString()
            else -> null
        }
        with(badge as IconBadgeView) { setSuperscript(superscript) }

        // A null previous count never notifies.
        if (oldCount != null && count > oldCount) {
            panel.onCountIncreased()
        }
    }
}
