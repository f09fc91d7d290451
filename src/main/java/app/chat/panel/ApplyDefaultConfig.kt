package app.chat.panel

import android.view.View
import app.live.config.TorlaRexUpdateHotOptConfig

object ApplyDefaultConfig : (View) -> Unit {
    override fun invoke(v: View) {
        // Reapplies whatever config is current, and toasts success or failure.
        RoomConfigHelper.applyRoomConfig(RoomConfigHelper.instance, TorlaRexUpdateHotOptConfig.current)
    }
}
