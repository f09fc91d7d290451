/*
 * Acts as a no-argument function that builds a PrivilegeChatPresenter. It fills the presenter's
 * slots with an AppInfo, a repository and a view model through setIfEmpty. A slot that already
 * holds a value keeps it.
 */
package live.privilege.chat

import android.content.Context
import app.live.room.InteractionViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

class ChatTabViewModelFactory(
    private val context: Context,
    private val roomContext: InteractionViewModel,
    private val dataCenter: DataCenter
) : () -> PrivilegeChatPresenter {

    override operator fun invoke(): PrivilegeChatPresenter {

        val presenter = PrivilegeChatPresenter()

        val appInfo = AppInfo(context, roomContext)

        // One repository instance is shared by the view model and the presenter's repository slot.
        val handler = PrivilegeChatRepository(roomContext, dataCenter)

        val chatViewModel = PrivilegeChatViewModel(handler)


        // The immersive guide is added only when the media room is hidden and isAnchor2 holds
        // false. A null isAnchor2 value makes the Boolean cast throw.
        if (!roomContext.isMediaRoomVisible && !(roomContext.isAnchor2.value as Boolean)) {
            val immersiveViewModel = ImmersiveViewModel()
            presenter.guideManager.setIfEmpty(immersiveViewModel)
        }


        presenter.service.setIfEmpty(appInfo)

        presenter.repository.setIfEmpty(handler)

        presenter.dataService.setIfEmpty(chatViewModel)


        return presenter
    }
}
