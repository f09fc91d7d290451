/*
 * Sends named events to JS bridges, either generically to all of them or as a JSONObject via
 * enqueueEvent. It also builds hybrid components backed by a web view or Lynx.
 */
package com.bytedance.android.livesdkapi.jsb

import android.app.Activity
import androidx.annotation.Keep
import app.live.Marker
import org.json.JSONObject

@Keep
interface IExternalBrowserService : Marker {
    fun <T> sendEventToAllJsBridges(eventName: String, data: T)

    fun enqueueEvent(eventName: String, data: JSONObject)

    /**
     * Both factories return the same component interface, so callers can drive web and Lynx pages
     * alike.
     */
    fun createWebViewRecord(activity: Activity, url: String, callback: IExternalLiveWebCallback): IExternalLiveHybridComponent

    fun createLynxComponent(activity: Activity, url: String, callback: IExternalLiveLynxCallback): IExternalLiveHybridComponent
}
