/*
 * Closes the panel on click by running the fragment's back-press callback, and ignores rapid
 * repeat clicks.
 */
package app.theater.panel

import android.view.View
import app.car.status.ViewDebouncer

/** 防连点后交给 [LandscapePlayerFragment.backPressCallback] 处理。 */
internal class PanelDismissClickListener(
    private val targetView: View,
    private val panel: LandscapePlayerFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Debounce state is tracked for targetView, not for the clicked view v.
        if (ViewDebouncer.isRapidClick(targetView)) return
        panel.backPressCallback.handleOnBackPressed()
    }
}
