/*
 * Handles a finished quality switch. If a switch was pending, it clears the flag, finds the name
 * of the quality the current player reports, updates the widget label and, when that label is
 * non-empty, toasts success and records it. Separately, on every call it disposes the pending
 * resume subscription when the widget has resumed.
 */
package app.live.ui2

import android.text.TextUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.resolution.AudienceResolution
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class ResolutionSwitchObserver<T>(@JvmField val widget: ResolutionServiceWidget) :
    y_2<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onChanged(it: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    it
                ), this, changeQuickRedirect,
                false,
                87730
            ).isSupported
        ) return
        if (widget.dataCenter?.get("action_switch_live_resolution", false) == true) {
            // The flag is cleared first, so a second notification for the same switch does nothing
            // here.
            widget.dataCenter?.put("action_switch_live_resolution", false)
            var resolutionLabel: String? = null
            widget.room?.let {
                val streamUrl = it.getStreamUrl()
                streamUrl?.qualityList?.let {
                    for (quality in it) {
                        // Compares each quality's sdkKey with the current player's resolution; the
                        // first match names the label, and with no room, stream or match the label
                        // stays null.
                        if (TextUtils.equals(quality.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution())) {
                            resolutionLabel = quality.name
                            break
                        }
                    }

                }
            }
            widget.resolution = AudienceResolution.getResolutionLabel(true, resolutionLabel)
            // Success toast and data center writes happen only when the label lookup gave a
            // non-empty result.
            if (!TextUtils.isEmpty(widget.resolution)) {
                ToastUtils.showToast(ScreenUtils2.getFormattedString(R.string.garvinia_vs_live_switch_quality_success_tip,
                    resolutionLabel
                ))
                widget.dataCenter?.put("data_switch_resolution_by_resolution", widget.resolution)
                // Clearing the degrade entry drops any earlier downgrade once the user's own
                // choice has taken effect.
                widget.dataCenter?.put("data_video_resolution_degrade", null)
            }
        }
        // Runs whether or not a switch was pending; hasResumed is reset so the subscription is
        // disposed only once.
        if (widget.hasResumed) {
            widget.playResumeSubscription?.dispose()
            widget.hasResumed = false
        }
    }
}
