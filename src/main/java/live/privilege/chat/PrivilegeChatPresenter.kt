/*
 * Implements the privilege barrage contract by exposing locally held observable properties and
 * passing actions on to services taken from the data context. At construction the presenter
 * observes the repository and forwards its tab list and subscribe info into the matching local
 * properties, which the getters then return. Send and history requests go to the view-model
 * service. If that service is absent, they return an error Single, while the Unit-returning calls
 * do nothing.
 */
package live.privilege.chat

import app.common.util.forwardTo
import com.bytedance.android.live.network.response.Response
import privilege.PrivilegeBarrageContract
import app.screenchat.decoder.PrivilegeBarrageResponse
import app.screenchat.decoder.ScreenChatTabList
import app.screenchat.decoder.SubscribeInfo2

import com.bytedance.android.livesdk.chatroom.model.ChatResult
import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.property
import com.bytedance.live.datacontext.data

import io.reactivex.Single

class PrivilegeChatPresenter : CompletableViewModel(), PrivilegeBarrageContract {

    /**
     * The getters return these property objects themselves, so every caller observes the same
     * state.
     */
    private val screenChatTabList by property(ScreenChatTabList())
    /**
     * Returned by getFinishActivity and starts as false.
     */
    private val isDanmuOpen by property(false)
    private val bubbleSource by property("")
    /**
     * Returned by observeChatEnabled and starts as true.
     */
    private val canPlayEntryEffect by property(true)
    private val subscribeInfo by property(SubscribeInfo2())

    // ======== data service ========
    val guideManager by data<ImmersiveViewModel> { disposer = null }
    val repository by data<PrivilegeChatRepository> { disposer = null }
    val dataService by data<PrivilegeChatViewModel> { disposer = null }
    // the service is disposed together with this context
    val service by data<AppInfo> { onDispose { it.value?.dispose() } }

    init {
        repository.observe {
            // Each forward target comes from a getter that returns a local property, so repository
            // updates reach all observers of that getter.
            it.screenChatTabs forwardTo getScreenChatTabs()
            it.subscribeInfo forwardTo observeSubscribeInfo()
        }
    }

    /**
     * Returning Single.error instead of throwing lets subscribers handle a missing service in
     * their error path.
     */
    override fun sendPrivilegeBarrage(content: String, style: Int): Single<PrivilegeBarrageResponse> =
            dataService.value?.sendPrivilegeBarrage(content, style)
                    ?: Single.error(IllegalStateException("privilege service is not initialized"))

    override fun requestBarrageHistory(emojiId: Long, type: Int): Single<Response<ChatResult>> =
        dataService.value?.requestBarrageHistory(emojiId, type)
            ?: Single.error(IllegalStateException("privilege service is not initialized"))

    override fun observeSubscribeInfo(): DirectObservableState<SubscribeInfo2> = subscribeInfo
    override fun observeChatEnabled(): DirectObservableState<Boolean> = canPlayEntryEffect
    /**
     * The elvis to Unit keeps the Unit return type when the repository is absent, so the call is
     * dropped quietly.
     */
    override fun setAdminTabIndex(position: Int) = repository.value?.setAdminTabIndex(position) ?: Unit
    override fun getScreenChatTabs(): DirectObservableState<ScreenChatTabList> = screenChatTabList
    override fun getRejectReason(): DirectObservableState<String> = bubbleSource
    override fun setEntranceVisible(visible: Boolean) = dataService.value?.setEntranceVisible(visible) ?: Unit
    override fun setToast(source: String) = dataService.value?.setToast(source) ?: Unit
    override fun getFinishActivity(): DirectObservableState<Boolean> = isDanmuOpen
    override fun dismiss() = dataService.value?.dismiss() ?: Unit
}
