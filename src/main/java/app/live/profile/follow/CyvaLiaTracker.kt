/*
 * Keeps a LiveData flag saying whether the viewer belongs to the room anchor's fans club. At
 * construction it registers for FANS_CLUB messages on the message manager stored in the room
 * DataCenter, so onCleared has to run to unregister it. updateCyvaLiaState derives membership from
 * the viewer's own User by comparing its fans club anchor id with the room owner, and posts only
 * on change while the view model is active. onMessage handles only messages about the stored
 * selfUserId, so updateCyvaLiaState must run first for them to match; a join forces the flag to
 * true.
 */
package app.live.profile.follow

import app.live.message.BaseMessage
import app.live.message.CyvaLiaMessage
import com.bytedance.android.live.base.model.CyvaLiaMember
import com.bytedance.android.live.base.model.user.CyvaLiaData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import androidx.lifecycle.MutableLiveData
import message.type.MessageType
import app.profit.provider.EntranceParams
import live.privilege.chat.service.DialogManager

class CyvaLiaTracker(val dataProvider: ProfileViewModel) : OnMessageListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Last known membership; updateCyvaLiaStatus compares against it to skip posts that would
     * repeat the value.
     */
    var isCyvaLiaMember: kotlin.Boolean = false
    /**
     * Set by updateCyvaLiaState; onMessage ignores fans club messages whose user id differs from
     * it.
     */
    var selfUserId: kotlin.Long = 0L

    var cyvaLiaStatus: MutableLiveData<kotlin.Boolean> = MutableLiveData<kotlin.Boolean>()
    var messageManager: IMessageManager? = null

    init {
        val dataCenter: DataCenter? = dataProvider.roomDataCenter
        // With no DataCenter or no message manager entry, messageManager stays null, so no
        // messages arrive and onCleared does nothing.
        val iMessageManager =
            if (dataCenter != null) dataCenter.get<Any?>("data_message_manager") as IMessageManager? else null
        this.messageManager = iMessageManager
        if (iMessageManager != null) {
            iMessageManager.addMessageListener(MessageType.FANS_CLUB.intType, this)
        }
    }

    /** Stops the FANS_CLUB messages; the profile view model calls this when it is cleared. */
    fun onCleared() {
        messageManager?.removeMessageListener(this)
    }

    /**
     * Opens the fans club entrance panel for the profile card, asked for by requestPage from the
     * given module; nothing shows without a fans club context or panel.
     */
    fun showSenderDialog(requestPage: String, from: String) {
        val params = EntranceParams(
            EntranceParams.DialogParamsBuilder.Default,
            requestPage = requestPage,
            eventModule = from,
            fromProfileCard = true,
            source = EntranceParams.Source.PersonalProfile
        )
        DialogManager.getInstance()?.createPanel(params)?.show()
    }

    fun updateCyvaLiaState(selfUser: User, force: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(selfUser, force), this, changeQuickRedirect, false, 52970)
                .isSupported
        ) {
            return
        }

        this.selfUserId = selfUser.id

        val cyvaLia: CyvaLiaMember? = selfUser.cyvaLia
        val cyvaLiaData: CyvaLiaData? = if (cyvaLia != null) cyvaLia.data else null
        // Example: fans club data with anchorId 42 in a room owned by 42 gives true; anchorId 7 or
        // no fans club data gives false.
        val isAnchorFan =
            cyvaLia != null && cyvaLiaData != null && cyvaLiaData.anchorId == dataProvider.room.ownerUserId

        val cyvaLia1: CyvaLiaMember? = selfUser.cyvaLia
        val cyvaLiaData1: CyvaLiaData? = if (cyvaLia1 != null) cyvaLia1.data else null
        val userCyvaLiaStatus = if (cyvaLia1 != null && cyvaLiaData1 != null) cyvaLiaData1.userCyvaLiaStatus else 0

        updateCyvaLiaStatus(isAnchorFan, userCyvaLiaStatus, force)
    }

    private fun updateCyvaLiaStatus(isCyvaLiaMember: Boolean, userCyvaLiaStatus: Int, force: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isCyvaLiaMember, userCyvaLiaStatus, force), this, changeQuickRedirect, false, 52975).isSupported
        ) {
            return
        }

        // Repeated values return early, so observers see only transitions; a first call with false
        // posts nothing because the field starts out false.
        if (isCyvaLiaMember == this.isCyvaLiaMember) {
            return
        }

        this.isCyvaLiaMember = isCyvaLiaMember
        // While the view model is inactive the field still changes, so a later call with the same
        // value will not post either.
        if (dataProvider.isActive) {
            cyvaLiaStatus.postValue(this.isCyvaLiaMember)
        }
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 52972).isSupported) {
            return
        }
        // Messages that are not BaseMessage, or whose type is not FANS_CLUB, are ignored.
        val baseMessage = message as? BaseMessage?
        if (baseMessage != null) {
            when (baseMessage.messageType) {
                MessageType.FANS_CLUB -> {
                    val cyvaLiaMessage = message as? CyvaLiaMessage?
                    if (cyvaLiaMessage != null && cyvaLiaMessage.user != null
                        && cyvaLiaMessage.user!!.id == selfUserId
                    ) {
                        // Only action 2 is handled; any other action leaves the membership state
                        // as it is.
                        when (cyvaLiaMessage.action) {
                            2 -> {
                                handleJoinCyvaLia(cyvaLiaMessage)
                            }

                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        }
    }


    private fun handleJoinCyvaLia(message: CyvaLiaMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 52973).isSupported) {
            return
        }
        // Unlike updateCyvaLiaStatus, this posts even when the value is unchanged or the view
        // model is inactive.
        isCyvaLiaMember = true
        cyvaLiaStatus.postValue(true)
    }


}
