/*
 * Extends RoomContext and is the type that every layer spec here casts its LayerContext to.
 */
package app.live.layer

import android.content.Context
import app.lifecycle.room.RoomContext
import app.live.interaction.PlayerInteractContext
import com.bytedance.ies.sdk.widgets.DataCenter

class LiveLayerContext(context: Context, dataCenter: DataCenter) :
    RoomContext(context, dataCenter) {
    /**
     * Stays null until a caller assigns it.
     */
    var roomParams: PlayerInteractContext? = null
}
