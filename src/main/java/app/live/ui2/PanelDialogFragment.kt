package app.live.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.feature.LiveFeatureFlags
import app.ui.util.DeviceUtils
import live.util2.LiveUtils

/**
 * Base dialog fragment that picks its dialog implementation from the arguments,
 * the side it is shown on and the panel feature flags.
 */
open class PanelDialogFragment : DialogFragment() {

    var position: String? = null
    var hasNewPanel = false

    /**
     * Abandoned coordinates pick a sheet unless mock is enabled; otherwise a non-null context
     * picks a sheet or bottom sheet, and without context close type chooses an animated or default
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val isAbandon = arguments?.getBoolean("abandon_coordinate") == true
        // A missing close_type argument reads as 0, so only an explicit nonzero value selects the
        // animated dialog.
        val closeType = if (arguments?.getInt("close_type") == 0) 0 else 1
        // Right-to-left layouts always count as the right side, whatever position says.
        val isRight = DeviceUtils.isRtl() || "right" == position
        if (isAbandon) {
            // called before the flag check; its result is not used
            LiveFeatureFlags.isLiveNavEnabled()
            if (!LiveFeatureFlags.isMockEnabled()) {
                return SheetDialog(activity!!, isRight)
            } else if (closeType != 0) {
                return AnimatedDialog(activity!!, theme)
            } else {
                return super.onCreateDialog(savedInstanceState)
            }
        } else {
            val ctx = context
            return if (ctx != null) {
                // called before the flag check; its result is not used
                LiveFeatureFlags.isLiveNavEnabled()
                // The new-panel setting is consulted only when hasNewPanel is set and mock is
                // enabled.
                if (!LiveFeatureFlags.isMockEnabled() ||
                    hasNewPanel && (LiveUtils.settingValue(
                            LiveSettingKeys.LIVE_NEW_PANEL_SWITCH,
                            "LIVE_NEW_PANEL_SWITCH",
                            "LIVE_NEW_PANEL_SWITCH.value"
                        ) as Boolean)
                ) {
                    SheetDialog(ctx, isRight)
                } else {
                    LiveBottomSheetDialog(ctx, theme)
                }
            } else if (closeType != 0) {
                // With no context, activity!! throws if the fragment is detached.
                AnimatedDialog(activity!!, theme)
            } else {
                super.onCreateDialog(savedInstanceState)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        checkPatch()
    }

    // Hook for subclasses, called after the view is destroyed.
    open fun checkPatch() {

    }
}
