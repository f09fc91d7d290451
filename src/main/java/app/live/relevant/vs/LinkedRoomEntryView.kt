/*
 * Drives a toolbar entry for the current room's linked rooms. onLoad finds its child views, keeps
 * the DataCenter, binds the current room and then listens for VS_LINK_ROOM_MESSAGE messages; each
 * such message replaces the room's linked-room info and re-runs bindRoom. bindRoom either lays the
 * entry out in one of two styles and shows the toolbar button, or hides the button. onClick picks
 * its action from the same style check, and onUnload stops the animation and removes the listener.
 */
package app.live.relevant.vs

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.accessibility.widget.DialogHelper
import app.common.image.ImageLoader
import app.common.util.dpToPxInt
import app.common.util.hasLinkedVsRooms
import app.common.util.isVsStyleTwo
import app.common.util.room
import app.common.util.setLayoutMarginBottom
import app.common.util.setLayoutMarginRight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.message.VsLinkMessage
import app.live.room.InteractionViewModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.view.VSLinkedAvatarContainer
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType
import app.common.util.dpToPx

class LinkedRoomEntryView : ToolbarManager3.ToolbarListener, OnMessageListener {
    private var container: View? = null
    private var avatarContainer : VSLinkedAvatarContainer? = null
    private var avatarImage: HSImageView?= null
    private var livingView : SimpleDraweeView? = null
    private var titleView : TextView? = null
    private var dataCenter: DataCenter? = null
    /**
     * Kept so onUnload removes the listener from the same manager that onLoad registered it with.
     */
    private var messageManager: IMessageManager? = null

    /**
     * Data binding
     */
    fun bindRoom(room: Room?) {
        // When this check fails, only the toolbar button is hidden; the views keep whatever layout
        // an earlier bind gave them.
        if (room.hasLinkedVsRooms()) {
            container?.visibility = View.VISIBLE
            avatarContainer?.visibility = View.VISIBLE
            livingView?.let {
                // The controller is rebuilt on every bind, and autoplay starts the animation
                // without any further call.
                val controller = Fresco.newDraweeControllerBuilder().setUri("asset://com.ss.android.ies.live.sdk/garvinia_vs_linked_room_living.webp").setAutoPlayAnimations(true).build()
                it.controller = controller
            }
            val isVsStyleTwo = room.isVsStyleTwo()
            // Style two is a 36dp square with no title and a fixed drawable instead of an owner
            // avatar. The living view is 10dp, with margins of 6dp on the right and 9dp at the
            // bottom.
            if (isVsStyleTwo) {
                titleView?.setVisibilityGone()
                avatarContainer?.layoutParams?.width = 36.dpToPxInt()
                avatarContainer?.layoutParams?.height = 36.dpToPxInt()
                avatarImage?.layoutParams?.width = 36.dpToPxInt()
                avatarImage?.layoutParams?.height = 36.dpToPxInt()
                livingView?.layoutParams?.width = 10.dpToPxInt()
                livingView?.layoutParams?.height = 10.dpToPxInt()
                container?.layoutParams?.width = 36.dpToPxInt()
                container?.layoutParams?.height = 36.dpToPxInt()
                livingView?.setLayoutMarginRight(6.dpToPxInt())
                livingView?.setLayoutMarginBottom(9.dpToPxInt())
                avatarImage?.setActualImageResource(R.drawable.garvinia_vs_linked_room_toolbar_icon)
            } else {
                // The other style is a 20dp avatar with a title; the avatar container's centre is
                // set to (15dp, 15dp) and its radius to 6dp.
                avatarContainer?.let {
                    it.centerX = 15.dpToPx()
                    it.centerY = 15.dpToPx()
                    it.radius = 6.dpToPx()
                }
                avatarContainer?.layoutParams?.width = 20.dpToPxInt()
                avatarContainer?.layoutParams?.height = 20.dpToPxInt()
                avatarImage?.layoutParams?.width = 20.dpToPxInt()
                avatarImage?.layoutParams?.height = 20.dpToPxInt()
                livingView?.layoutParams?.width = 10.dpToPxInt()
                livingView?.layoutParams?.height = 10.dpToPxInt()
                container?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                container?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                container?.setBackgroundResource(0)
                // Only the first linked room's owner avatar is shown; if any link in this chain is
                // null, the avatar image is left as it was.
                room?.episodeExtra?.vsLinkedRoomInfo?.rooms?.get(0)?.owner?.avatarMedium?.let {
                    ImageLoader.showModelHS(avatarImage, it)
                }
                // The margins are reset to 0 because bindRoom can run again on the same views
                // after a message, and a style-two bind would otherwise leave its 6dp and 9dp
                // margins behind.
                livingView?.setLayoutMarginRight(0.dpToPxInt())
                livingView?.setLayoutMarginBottom(0.dpToPxInt())
                titleView?.setVisibilityVisible()
            }
            titleView?.text = "相关直播"

            ToolbarManager2.getInstance().show(ToolbarButton.VS_MORE_LIVE_ENTRY.extended())
            // The show tracker is logged on every bind that shows the entry, including rebinds
            // caused by messages.
            InteractionViewModel.getOrCreate(dataCenter)?.loggerHelper?.observe(RelevantIconShowTracker)
        } else {
            ToolbarManager2.getInstance().hide(ToolbarButton.VS_MORE_LIVE_ENTRY.extended())
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        container = view.findViewById(R.id.container)
        avatarContainer = view.findViewById(R.id.link_avatar_container)
        avatarImage = view.findViewById(R.id.link_avatar_image)
        livingView = view.findViewById(R.id.living_view)
        titleView = view.findViewById(R.id.link_room_title)
        this.dataCenter = dataCenter

        // Binding happens before the listener is registered, so the first state comes from the
        // room already in the DataCenter.
        bindRoom(dataCenter.room())

        // If this lookup yields null, no listener is registered and the entry never updates after
        // load.
        messageManager = dataCenter.get("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.VS_LINK_ROOM_MESSAGE.intType, this)
    }

    override fun onClick(v: View?) {
        // The style is checked again at click time, against the room as it is now, so the action
        // follows the latest bind.
        if (dataCenter?.room().isVsStyleTwo()) {
            val url = LiveConfigSettingKeys.VS_MERGE_LINKED_ROOMS_SCHEMA.value
            v?.context?.let {
                val uri = Uri.parse(url)
                ServiceLocator.getService(ILiveActionHandler::class.java).handle(it, uri)
            }
        } else {
            val context = v?.context
            // Copied to a local so the null check below holds for the whole block.
            val currentDataCenter = dataCenter
            if (context != null && currentDataCenter != null) {
                // This flag is written to the DataCenter before the dialog is created and shown.
                currentDataCenter.put("cmd_change_landscape_visibility", false)
                val dialog = VSMoreLivePanelDialog.newInstance(context, currentDataCenter)
                DialogHelper.tryShow(dialog, context)
            }
        }
        // The click tracker is logged in both branches, even when no context was available and
        // nothing opened.
        InteractionViewModel.getOrCreate(dataCenter)?.loggerHelper?.observe(RelevantIconClickTracker)
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        // Detaching the controller stops the animated living indicator.
        livingView?.controller = null
        messageManager?.removeMessageListener(this)
    }

    override fun onMessage(message: IMessage) {
        // The listener is registered for one message type, but anything that is not a
        // VsLinkMessage is ignored anyway.
        if(message !is VsLinkMessage){
            return
        }
        val room = dataCenter?.room()
        if (room != null) {
            // This changes the shared Room object in place, so other readers of the DataCenter's
            // room see the new link info. If episodeExtra is null, the assignment is skipped but
            // bindRoom still runs.
            room.episodeExtra?.vsLinkedRoomInfo = message.linkInfo
            bindRoom(room)
        }
    }
}
