/*
 * Implements the empty RightCardWidgetContract and holds only the static changeQuickRedirect field
 * that PatchProxy reads.
 */
package widget.rightcard

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

class RightCardWidgetFactory(dataCenter: DataCenter) : RightCardWidgetContract {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
