/*
 * A ShortTouchIconModel whose icon view is created lazily and then reused: createViewForType
 * builds the container once and returns it only for style 0. registerJsMethods adds a
 * loadShortTouch bridge method to the methods the superclass registers. That method's factory
 * creates a LoadShortTouchCommand bound to this page. showToUser switches the page to state 0.
 */
package app.live.shorttouch2

import app.feature.icon.presenter.ViewAnimation
import app.live.base.model.WidgetConfig
import app.live.shorttouch.LoadShortTouchCommand
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

class LynxActivityPage constructor(
    info: WidgetConfig,
    dataCenter: DataCenter,
    type: Int = 1
) : ShortTouchIconModel(info, dataCenter, type) {

    var shown = false

    override fun createViewForType(style: Int): ViewAnimation? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(java.lang.Integer.valueOf(style)),
            this,
            changeQuickRedirect,
            false,
            45750
        )
        if (result.isSupported) {
            return result.result as ViewAnimation?
        }
        // The container is created on the first call of any style and kept, so later style 0 calls
        // return the same view; a first call with style 2, for example, still creates it but
        // returns null.
        if (container == null) {
            container = createIconView()
        }
        return if (style == 0) {
            container
        } else {
            null
        }
    }

    /** Shows the preloaded page: moves from the hidden state (1) to the shown state (0). */
    fun showToUser() {
        setState(0)
    }

    override fun registerJsMethods() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45749).isSupported) {
            return
        }
        super.registerJsMethods()
        // Nothing is registered when hybridComponent or its bridge is null.
        hybridComponent?.getBridge()?.registerMethod(
            "loadShortTouch",
            object : BaseHybridHandler.BridgeHandlerFactory {
                override fun create(): BaseHybridHandler<*, *> {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45748)
                    return if (result.isSupported) {
                        result.result as LoadShortTouchCommand
                    } else {
                        LoadShortTouchCommand(this@LynxActivityPage)
                    }
                }
            }
        )
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
