/*
 * Shows a one-time hint bubble above the rights icon of its owner widget. It shows only when three
 * things hold: the data center flag is true, the persisted property has not been set yet, and the
 * icon container is visible. After showing, it sets the property, so later runs do nothing.
 */
package app.danmaku.rights

import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.View
import app.lifecycle.textview.bubble.TextBubbleBuilder
import app.prefs.LivePluginProperties

class PaletteBubbleRunnable(val owner: DanmuRightsWidget): Runnable {
    override fun run() {
        // A missing or null flag counts as false.
        val shouldShow = (owner.dataCenter?.get("VSDanmuInputShowPaleteeBubble") as Boolean?) == true
        if (shouldShow && !LivePluginProperties.VS_CHARACTER_BUBBLE_ON_PALETEE.get() && DanmuRightsWidget.getRightsIconContainer(owner).visibility == View.VISIBLE) {
            // The owner's context must be a `FragmentActivity`; the cast fails otherwise.
            TextBubbleBuilder(owner.context as FragmentActivity)
                .setCancelable(true)
                .setText("功能上新，来玩点新花样")
                .setDuration(1500L)
                .showArrow(false)
                .build()
                .apply {
                    // The bubble dismisses itself after its 1500 ms duration.
                    popup.autoDismiss = true
                }
                .show(DanmuRightsWidget.getRightsIconContainer(owner), Gravity.TOP, false)

            LivePluginProperties.VS_CHARACTER_BUBBLE_ON_PALETEE.set(true)
        }
    }
}
