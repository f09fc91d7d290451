package com.bytedance.android.live.liveinteract.interact.audience

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import app.interact.audience2.InteractAudienceWindowManager
import app.interaction.landscape.LinkSession
import app.live.message.LinkerMessage
import app.live.seat.animation.FollowHintAnimManager
import app.sytato.data.DataHolder
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.widgt.BaseGuestLinkWidget
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

/**
 * The audience's link window widget of link mode 2 (IInteractAudienceService.createLinkWidget, made
 * as AudienceLinkProvider.getAnchorWidget makes it): a window for each guest
 * linked with the anchor, laid out by InteractAudienceWindowManager from the room's linked list
 * (the LINKER messages' linked_list_change_content, kept in the interact service's LinkUserInfoCenter).
 */
class InteractAudienceAnchorWidget(
    @JvmField val linkSession: LinkSession?,
    dataHolder: DataHolder
) : BaseGuestLinkWidget<LinkPlayerInfo>(dataHolder), OnMessageListener {

    private var windowManager: InteractAudienceWindowManager? = null
    private var messageManager: IMessageManager? = null

    /** The room's message manager, taken as soon as the room puts it in the data center. */
    private val messageManagerObserver = Observer<KVData> { data ->
        val manager = data?.getData<IMessageManager>() ?: return@Observer
        if (messageManager == null) {
            messageManager = manager
            manager.addMessageListener(MessageType.LINKER.intType, this)
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_view_interact_player_window

    override fun onCreate() {
        super.onCreate()
        val room = getCurrentRoom() ?: return
        val activity = context as? FragmentActivity ?: return
        val userCenter = ServiceLocator.getService(IInteractService::class.java).linkUserInfoCenter
        val manager = InteractAudienceWindowManager(room, false, contentView as FrameLayout, userCenter, activity, this,
                FollowHintAnimManager(room, dataCenter))
        manager.setDataCenter(dataCenter)
        // Not compact: each linked guest gets a window of its own as it is bound.
        manager.attach(false)
        windowManager = manager
        dataCenter.observe("data_message_manager", messageManagerObserver, true)
    }

    /** A linked-list change: the guests now linked get their windows, those gone lose theirs. */
    override fun onMessage(message: IMessage?) {
        val content = (message as? LinkerMessage)?.linkedListChangeContent ?: return
        val manager = windowManager ?: return
        val userCenter = ServiceLocator.getService(IInteractService::class.java).linkUserInfoCenter as? LinkUserInfoCenter ?: return
        userCenter.setLinkedList(content.linkedUsers, content.version)
        val ownerId = getCurrentRoom()?.ownerUserId ?: 0L
        for (guest in userCenter.linkedUsers) {
            val interactId = guest.interactId
            // The anchor's own stream is the room's video, not a window.
            if (TextUtils.isEmpty(interactId) || guest.user?.id == ownerId || interactId == dataHolder.anchorSytatoId
                    || manager.findLinkWindow(0, interactId) != null) {
                continue
            }
            manager.bindVideoSurface(interactId, null, 0, 0)
        }
    }

    override fun onDestroy() {
        dataCenter?.removeObserver(messageManagerObserver)
        messageManager?.removeMessageListener(this)
        messageManager = null
        windowManager?.release()
        windowManager = null
        // The linked list was this room's: the next room starts from its own.
        ServiceLocator.getService(IInteractService::class.java).linkUserInfoCenter?.clear()
        super.onDestroy()
    }
}
