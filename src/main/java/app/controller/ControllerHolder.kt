/*
 * Declares a StartLivePreviewController that adds no members besides the static patch redirect
 * field.
 */
package app.controller

import com.meituan.robust.ChangeQuickRedirect
import live.player.control.StartLivePreviewController

class ControllerHolder(controllers: List<StartLivePreviewController>) :
    StartLivePreviewController {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
