/*
 * Reacts to the player dropping to a lower quality. It receives the new quality's sdk key, turns
 * it into that quality's display name using the room's stream data, records it in the widget's
 * data center, updates the widget label and tells the user through a toast.
 */
package app.live.ui2

import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.resolution.AudienceResolution
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class ResolutionDegradeObserver<T>(@JvmField val widget: ResolutionServiceWidget) :
    y_2<String> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onChanged(it: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    it
                ), this, changeQuickRedirect,
                false,
                87731
            ).isSupported
        ) return
        // A null key is ignored entirely.
        if (it != null) {
            var resolution: String? = null
            // Lookup runs only when there is a room whose multi-pull data is valid; the first
            // quality whose sdkKey equals the received key supplies the name.
            widget.room?.let { room ->
                if (room.isMultiPullDataValid) {
                    room.getStreamUrl().qualityList.firstOrNull { quality -> quality.sdkKey == it }
                        ?.apply { resolution = name }
                }
            }
            // If no quality matched, resolution is still null here, and that null is stored in
            // both keys, passed to the label and formatted into the toast.
            widget.dataCenter?.put("data_video_resolution_degrade", resolution)
            widget.dataCenter?.put("data_switch_resolution_by_resolution", resolution)
            widget.resolution = AudienceResolution.getResolutionLabel(true, resolution)
            ToastUtils.showToast(ScreenUtils2.getFormattedString(R.string.garvinia_vs_live_degrade_tip,
                resolution
            ))
        }
    }
}
