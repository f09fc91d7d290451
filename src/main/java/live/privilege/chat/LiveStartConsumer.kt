/*
 * On any emission, closes the red-envelope loading dialog if it is showing. It then asks the host
 * action service to start live for the room's id, using the AppInfo context and the optional
 * bundle.
 */
package live.privilege.chat

import android.os.Bundle
import app.core.ServiceManager
import app.live.ui2.RedEnvelopeLoadingDialog
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

class LiveStartConsumer(
    private val wrapper: AppInfo,
    private val dialog: RedEnvelopeLoadingDialog,
    private val room: Room,
    private val bundle: Bundle?
) : Consumer<Any> {

    override fun accept(o1: Any) {

        val loadingDialog = dialog

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }

        ServiceManager.getService(IHostAction::class.java)
            .startLive(wrapper.context, room.roomId, bundle)
    }
}
