/*
 * Serves as the initializer for ToolbarMoreController's lazy singleton. invoke builds a new
 * controller, or returns the one supplied by a patch that handles the call.
 */
package app.chat.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

internal object ToolbarMoreControllerFactory : Lambda<ToolbarMoreController>(0), Function0<ToolbarMoreController> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ToolbarMoreController {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any?>(0),
            this,
            changeQuickRedirect,
            false,
            86587
        )
        if (result.isSupported)
            return result.result as ToolbarMoreController

        return ToolbarMoreController()
    }
}
