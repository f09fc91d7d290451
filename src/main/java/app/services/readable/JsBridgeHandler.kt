package app.services.readable

import android.app.Activity
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.LynxView

/**
 * The bridge host of one Lynx page: the activity the page runs in, the page's current url (read
 * anew on every call) and, once it is made, the Lynx view whose page receives the bridge's events.
 * LynxContainer hands it to its view's "bridge" module and to the JS bridge service.
 */
class JsBridgeHandler(val activity: Activity, private val urlProvider: () -> String) {

    var lynxView: LynxView? = null

    val currentUrl: String
        get() = urlProvider()

    /** Sends the event to the page; before the view is made there is no page and it is dropped. */
    fun sendEvent(name: String, data: Any?) {
        lynxView?.sendGlobalEvent(name, JavaOnlyArray.from(listOf(data)))
    }
}
