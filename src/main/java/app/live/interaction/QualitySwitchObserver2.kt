package app.live.interaction

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.resolution.AudienceResolution
import app.prefs.LiveSettingKeys2 as LiveSettingKeys
import app.common.util.ToastUtils
import androidx.lifecycle.Observer

/**
 * Handles quality switch state changes: marks the switch, shows the success tip
 * or persists the selected resolution.
 */
class QualitySwitchObserver2<T>(@JvmField val widget: VSPlayerWidget) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs the switch bookkeeping on every emitted value; the value itself is ignored beyond the
     * patch hook.
     */
    override fun onChanged(it: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 43335)!!.isSupported) return

        val w = widget
        // The switching flag is set and outstanding requests disposed before the quality-switching
        // state is checked.
        w.session.events.rendered.value = true
        w.disposeRequests()
        w.saveFirstShowProgress()
        val s = w.session
        if (s.isSwitching) {
            // While a resolution is still pending, only the selected resolution label is persisted
            // and isSwitching stays true, so no success tip is shown yet.
            if (!s.resolutionPending) {
                s.isSwitching = false
                if (w.keepAspectRatio) {
                    // The success tip is shown only when keepAspectRatio is set; isSwitching
                    // is cleared either way.
                    ToastUtils.showToast(w.context.getString(R.string.garvinia_live_switch_quality_success_tip))
                }
            } else {
                LiveSettingKeys.VS_SELECTED_RESOLUTION.setValue(
                    AudienceResolution.getResolutionLabel(true, s.defaultResolution)
                )
            }
        }
    }

}
