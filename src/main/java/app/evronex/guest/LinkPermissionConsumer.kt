/*
 * Feeds each permission result from an Rx stream into the singingCell of the widget's permission
 * view model, but only while LocalTestUtils reports a local test. In any other run, each emission
 * is dropped without effect.
 */
package app.evronex.guest

import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomPermissionCheckWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.common.util.LocalTestUtils
import app.event3.ObservableState
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel

public class LinkPermissionConsumer<T>(val widget: EvroNexRoomPermissionCheckWidget) : Consumer<T> {
    public override fun accept(it: T) {
        // The cast throws on a non-Boolean emission. A null emission reaches the cell as
        // CheckData(false).
        val granted = it as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(granted), this, changeQuickRedirect, false, 23858)
                         .isSupported
        ) {
            if (LocalTestUtils.isLocalTest()) {
                val viewModel: PermissionViewModel? = widget.getViewModel()
                if (viewModel != null) {
                    val state: ObservableState<CheckData>? = viewModel.singingCell
                    if (state != null) {
                        state.value = CheckData(granted == true)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
