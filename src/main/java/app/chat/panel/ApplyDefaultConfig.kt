/*
 * Click handler that reapplies the config held in Holder through RoomConfigHelper, ignoring the
 * view.
 */
package app.chat.panel

import android.view.View
import app.text.dimen.Holder

object ApplyDefaultConfig : (View) -> Unit {
    override fun invoke(v: View) {
        RoomConfigHelper.applyRoomConfig(RoomConfigHelper.instance, Holder.config)
    }
}
