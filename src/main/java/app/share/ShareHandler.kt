/*
 * Default ShareCallback whose share ignores its arguments and does nothing.
 */
package app.share

import android.app.Activity
import hybrid.bridge.JsEventData

class ShareHandler : ShareCallback {
    override fun share(shareInfo: JsEventData, activity: Activity) {
        // 默认空实现
    }
}
