/*
 * Immutable bundle of the anchor flag, orientation, live type, device type and a DataCenter,
 * compared by value as a data class.
 */
package app.layout.window

import app.live.layout3.DeviceType
import app.live.layout3.LiveType
import com.bytedance.ies.sdk.widgets.DataCenter

data class LayoutCreatorParam(
        val isAnchor: Boolean,
        val isPortrait: Boolean,
        val liveType: LiveType,
        val deviceType: DeviceType,
        val dataCenter: DataCenter)
