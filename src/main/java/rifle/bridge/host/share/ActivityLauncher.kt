/*
 * Opens a URL from an Activity with a bridge context; RifleGlobals.callback holds one.
 */
package rifle.bridge.host.share

import android.app.Activity
import kit.core.bridge.model.BridgeContext

interface ActivityLauncher {
    fun open(activity: Activity, url: String, context: BridgeContext)
}
