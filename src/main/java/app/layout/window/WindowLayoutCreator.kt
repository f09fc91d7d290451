/*
 * Holds the orientation, live mode and DataCenter fixed at construction, plus three mutable
 * nullable hooks that stay null until assigned; the context argument is not kept.
 */
package app.layout.window

import android.content.Context
import app.live.model3.LiveMode
import com.bytedance.ies.sdk.widgets.DataCenter

class WindowLayoutCreator(
        context: Context,
        val isPortrait: Boolean,
        val liveMode: LiveMode,
        val dataCenter: DataCenter) {

    var anchor: Boolean? = null
    var seiCallback: SeiCallback? = null
    var callback: LayoutCallback? = null
}
