/*
 * Declares the service contract for sharing JsEventData from a given Activity.
 */
package app.share

import android.app.Activity
import hybrid.bridge.JsEventData
import app.service2.Service2

interface ShareCallback : Service2 {
    fun share(shareInfo: JsEventData, activity: Activity)
}
