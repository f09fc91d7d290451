/*
 * Dialog button handler for close: it clears the audience degrade flag, asks for the gift effect
 * red dot, triggers the toolbar's more-button listener and logs the click event.
 */
package app.gift.effect.popup

import android.content.DialogInterface
import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils

object DialogCloseListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        GiftDegradeManager.audienceDegradeEnabled = false
        GiftDegradeManager.dataCenterRef?.get()?.put("cmd_show_gift_effect_red_dot", true)
        (ToolbarManager2.getInstance() as? ToolbarManager)?.run {
            getListener(ToolbarButton.MORE.extended())?.onClick(View(GiftDegradeManager.contextRef?.get()))
        }
        EventTracker.getInstance().sendLog("livesdk_gift_effect_popup_click", mapOf("button_type" to "close"), Room::class.java, EventParams::class.java)
    }

}
