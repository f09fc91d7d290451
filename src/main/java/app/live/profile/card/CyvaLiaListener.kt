package app.live.profile.card

import androidx.lifecycle.MutableLiveData
import app.live.message.BaseMessage
import app.live.message.CyvaLiaMessage
import com.bytedance.android.live.base.model.user.User
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType
import app.profit.provider.EntranceParams
import live.privilege.chat.service.DialogManager

/**
 * Listens to FANS_CLUB messages and tracks fans-club membership state.
 */
class CyvaLiaListener(private val dataProvider: ProfileDataProvider) : OnMessageListener {

    /**
     * Only flips through this class; outside code reads it but cannot set it.
     */
    var isCyvaLiaMember = false
        private set
    private var selfUserId = 0L
    val cyvaLiaLiveData = MutableLiveData<Boolean>()
    /**
     * Null when there is no data center or no manager stored under that key, in which case no
     * messages are ever received.
     */
    private var messageManager: IMessageManager? = dataProvider.roomDataCenter
        ?.get("data_message_manager") as IMessageManager?

    init {
        messageManager?.addMessageListener(MessageType.FANS_CLUB.intType, this)
    }

    /** Stops the FANS_CLUB messages; the card's view model calls this when it is cleared. */
    fun onDestroy() {
        messageManager?.removeMessageListener(this)
    }

    /**
     * Opens the fans club entrance panel from the profile card, asked for by requestPage from the
     * given module; nothing shows without a fans club context or panel.
     */
    fun showJoinDrawer(requestPage: String, from: String, isAnchor: Boolean) {
        val params = EntranceParams(
            EntranceParams.DialogParamsBuilder.Default,
            requestPage = requestPage,
            eventModule = from,
            fromProfileCard = true,
            source = EntranceParams.Source.PersonalProfile
        )
        DialogManager.getInstance()?.createPanel(params)?.show()
    }

    /**
     * The flag is passed through as suppressRequest, which the shown code does not read.
     */
    fun updateCyvaLiaStatus(selfUser: User, flag: Boolean) {
        selfUserId = selfUser.id
        val cyvaLiaData = selfUser.cyvaLia?.data
        // Membership requires the user's fans club anchor to match this room's owner, so a club
        // for another anchor counts as not a member.
        val isMember = selfUser.cyvaLia != null &&
                cyvaLiaData?.anchorId == dataProvider.room.ownerUserId
        val userCyvaLiaStatus = selfUser.cyvaLia?.data?.userCyvaLiaStatus ?: 0
        setIsCyvaLiaMember(isMember, userCyvaLiaStatus, flag)
    }

    private fun setIsCyvaLiaMember(
        isMember: Boolean,
        userCyvaLiaStatus: Int,
        suppressRequest: Boolean
    ) {
        // Skips posting when nothing changed, so observers only see real transitions.
        if (isMember == isCyvaLiaMember) return

        isCyvaLiaMember = isMember
        // While inactive the field still updates but observers are not told, so they must read
        // isCyvaLiaMember when becoming active.
        if (dataProvider.isActive) {
            cyvaLiaLiveData.postValue(isCyvaLiaMember)
        }
    }

    override fun onMessage(message: IMessage) {
        if ((message as? BaseMessage)?.messageType == MessageType.FANS_CLUB) {
            val cyvaLiaMessage = message as? CyvaLiaMessage ?: return
            // Before updateCyvaLiaStatus runs, selfUserId is 0 and no real user matches, so join
            // messages are ignored until then.
            if (cyvaLiaMessage.user?.id == selfUserId &&
                cyvaLiaMessage.action == 2
            ) {
                // Action 2 sets membership to true; no message here ever clears it.
                isCyvaLiaMember = true
                cyvaLiaLiveData.postValue(isCyvaLiaMember)
            }
        }
    }
}
