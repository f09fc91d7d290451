/*
 * Implements SurfaceCallback for the add-anchor dialog; its body holds only the patch redirect
 * field.
 */
package app.bridge.handler

import com.meituan.robust.ChangeQuickRedirect
import app.live.player.api.SurfaceCallback

class AddAnchorDialogCallback(handler: AddAnchorHandler) : SurfaceCallback {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
