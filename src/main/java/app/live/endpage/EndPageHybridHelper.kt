/*
 * Holds the context, data center, extras and optional skip check that the bridge handler reads,
 * and registers that handler as vsOpenLiveRoom on construction.
 */
package app.live.endpage

import android.content.Context
import android.os.Bundle
import app.live.endpage.hybrid.JsBridgeRegistry
import com.bytedance.ies.sdk.widgets.DataCenter

class EndPageHybridHelper(val hybridContainer: JsBridgeRegistry) {

    var skipCondition: (() -> Boolean)? = null

    var context: Context? = null
    var dataCenter: DataCenter? = null
    var extras: Bundle? = null

    init {
        hybridContainer.registerHandler("vsOpenLiveRoom", OpenLiveRoomHandler(this))
    }
}
