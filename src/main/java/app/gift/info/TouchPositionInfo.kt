/*
 * Mutable ProtoMessage holding touch positions as a GiftPanelConfig list and as a string, both
 * null until set.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class TouchPositionInfo : ProtoMessage {

    @SerializedName("touch_positions")
    var touchPositions: List<GiftPanelConfig>? = null

    @SerializedName("touch_positions_str")
    var touchPositionsStr: String? = null

}
