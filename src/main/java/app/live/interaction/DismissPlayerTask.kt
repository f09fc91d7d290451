/*
 * Runnable that, when run, makes the held player widget call loadSharedPlayer2; running it has no
 * other effect.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

class DismissPlayerTask(private val widget: VSPlayerWidget, client: ILivePlayerClient):Runnable {

    override fun run() {
        widget.loadSharedPlayer2()
    }
}
