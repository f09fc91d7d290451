package app.danmaku.rights

import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.View
import app.lifecycle.textview.tip.TipBuilder
import app.prefs.LivePluginProperties

/**
 * Shows a one-time hint above the rights icon, guarded by a data-center flag and a persisted
 * preference.
 */
class PaletteBubbleRunnable(val owner: DanmuRightsWidget): Runnable {
    override fun run() {
        val shouldShow = (owner.dataCenter?.get("VSDanmuInputShowPaleteeBubble") as Boolean?) == true
        // All three must hold: the flag requests it, the hint was never shown, and the icon is
        // visible to anchor it.
        if (shouldShow && !LivePluginProperties.VS_CHARACTER_BUBBLE_ON_PALETEE.get() && owner.rightsIconContainer.visibility == View.VISIBLE) {
            // The owner's context must be a FragmentActivity or this cast throws.
            TipBuilder(owner.context as FragmentActivity)
                .apply {
                    isOutsideTouchable = true
                }
                .setText("功能上新，来玩点新花样")
                .apply {
                    durationMs = 1500L
                    hasArrow = false
                    autoDismiss = true
                }
                .build()
                .show(owner.rightsIconContainer, Gravity.TOP, false)

            // Persisted after showing so the hint appears at most once across sessions.
            LivePluginProperties.VS_CHARACTER_BUBBLE_ON_PALETEE.set(true)
        }
    }
}
