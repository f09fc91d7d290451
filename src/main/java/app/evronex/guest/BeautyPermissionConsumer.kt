/*
 * Turns each permission result emitted on an Rx stream into the cameraCell of the widget's
 * permission view model, wrapped in CheckData, so anything observing that cell sees the latest
 * state.
 */
package app.evronex.guest

import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomPermissionCheckWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.event3.ObservableState
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel

public class BeautyPermissionConsumer<T>(val widget: EvroNexRoomPermissionCheckWidget) : Consumer<T> {
    public override fun accept(it: T) {
        // The cast throws if the stream emits a non-Boolean value. A null emission is kept here
        // and later counts as not granted, because only true passes granted == true.
        val granted = it as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(granted), this, changeQuickRedirect, false, 23862)
                         .isSupported
        ) {
            val viewModel: PermissionViewModel? = widget.getViewModel()
            if (viewModel != null) {
                val state: ObservableState<CheckData>? = viewModel.cameraCell
                if (state != null) {
                    state.value = CheckData(granted == true)
                }
            }
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
