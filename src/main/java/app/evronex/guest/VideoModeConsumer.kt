/*
 * Mirrors the avatar show mode emitted on an Rx stream into the videoModeCell of the widget's
 * permission view model. The cell gets true when the mode is VIDEO and false for anything else.
 */
package app.evronex.guest

import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomPermissionCheckWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.event3.ObservableState
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import live.digitavatar.AvatarType

public class VideoModeConsumer<T>(val widget: EvroNexRoomPermissionCheckWidget) : Consumer<T> {
    public override fun accept(it: T) {
        // The cast throws for a value that is not an AvatarType. Null is allowed and takes the
        // else branch.
        val showMode = it as AvatarType?
        if (!PatchProxy.proxy(arrayOf<Any?>(showMode), this, changeQuickRedirect, false, 23863)
                        .isSupported
        ) {
            // This is an identity comparison on the enum constant: VIDEO gives CheckData(true),
            // while AUDIO or null gives CheckData(false).
            if (showMode === AvatarType.VIDEO) {
                val viewModel: PermissionViewModel? = widget.getViewModel()
                if (viewModel != null) {
                    val state: ObservableState<CheckData>? = viewModel.videoModeCell
                    if (state != null) {
                        state.value = CheckData(java.lang.Boolean.TRUE)
                    }
                }
            } else {
                // Both branches skip the write when the view model or its cell is null.
                val viewModel: PermissionViewModel? = widget.getViewModel()
                if (viewModel != null) {
                    val state: ObservableState<CheckData>? = viewModel.videoModeCell
                    if (state != null) {
                        state.value = CheckData(java.lang.Boolean.FALSE)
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
