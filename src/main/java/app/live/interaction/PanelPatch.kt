/*
 * Holds the static redirect slot that PanelDialogBuilder.build passes to PatchProxy.
 */
package app.live.interaction

import com.meituan.robust.ChangeQuickRedirect

object PanelPatch {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
