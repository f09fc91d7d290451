/*
 * Forwards over-scroll callbacks from an SSWebView to the listener held by a root container,
 * logging each call first.
 */
package app.rifle.web.event

import com.bytedance.android.live.browser.webview.SSWebView
import app.rifle.util.RifleLogger

/**
 * Keeps only the container, not the listener, so the listener is looked up again on every call and
 * a later change to it takes effect.
 */
internal class OverScrollForwarder(private val containerHolder: RifleCommonRootContainer) : SSWebView.a {
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ) {
        RifleLogger.logDebug("RifleCommonRootContainer", "overScrollBy deltaX:$deltaX, deltaY:$deltaY, scrollX:$scrollX, scrollY:$scrollY, scrollRangeX:$scrollRangeX, scrollRangeY:$scrollRangeY, maxOverScrollX:$maxOverScrollX, maxOverScrollY:$maxOverScrollY, isTouchEvent:$isTouchEvent")

        // If the delegate bundle or its listener is null, the call ends after logging; otherwise
        // all nine arguments pass through unchanged.
        containerHolder.containerDelegateBundle?.overScrollListener?.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }
}
