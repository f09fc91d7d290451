package jsbridge.permission

import android.view.View

/** What a bridge's host holds for the bridge's calls: the view that contains the page (none by default). */
open class JsBridgeContext {
    open val containerView: View?
        get() = null
}
