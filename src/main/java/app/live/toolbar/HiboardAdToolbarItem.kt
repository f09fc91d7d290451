/*
 * Checks on load whether a live room qualifies for this toolbar item. If it does, the item
 * subscribes to toolbar-control messages and two data-center log keys, then asks the host ad
 * service for life-component info with source "enter". As the two log keys change, the observer
 * copies the action type and selected enter parameters into logParams. Control messages with
 * component type 7 either repeat the request with source "push" (event types 1 and 5) or hide the
 * group-purchase button and detach the view (event type 2). onUnload marks the item released,
 * dismisses any dialog and unregisters both listeners.
 */
package app.live.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.common.util.isReplay
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.dialog.EnterConditionsObserver
import app.live.dialog.LifeComponentCallback
import app.live.dialog.TipDialog
import app.live.message.ToolbarControlMessage
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.core.ServiceManager
import app.ui.util.ActivityTransmission
import message.type.MessageType
import androidx.lifecycle.Observer
import org.json.JSONObject

class HiboardAdToolbarItem(context: Context) : ToolbarManager3.ToolbarListener,
    OnMessageListener, Observer<KVData> {
    private val logParams = JSONObject()
    private var rootView: View? = null
    private var toolbarView: EnterConditionsObserver? = null
    private var room: Room? = null
    private var roomViewModel: LiveRoomViewModel? = null
    private lateinit var dataCenter: DataCenter
    private var dialog: TipDialog? = null
    private var messageManager: IMessageManager? = null
    private var released = false
    /**
     * Resolved on first use; a null service turns each request into a no-op.
     */
    private val adService: Lazy<IHostLiveAd?> = lazy {
        ServiceManager.getService(IHostLiveAd::class.java)
    }

    // Defaults to portrait when the data center has no value yet.
    private val isPortrait: Boolean
        get() = dataCenter.get("data_is_portrait", true) == true

    @SuppressLint("CheckResult")
    private fun reportLifeComponent(enterFromMerge: Boolean) {
        // A missing room is sent as id 0.
        val roomId = room?.roomId ?: 0L
        // The source string tells a message-driven request ("push") apart from the load-time one
        // ("enter").
        adService.value?.getLifeComponentInfo(
            if (enterFromMerge) "push" else "enter",
            roomId
        , object :LifeComponentCallback{})
    }

    private fun removeToolbarView() {
        // Once onUnload has set released, this returns without touching the toolbar manager or the
        // view tree.
        if (released) {
            return
        }
        ToolbarManager2.getInstance().hide(ToolbarButton.GROUP_PURCHASE_AUDIENCE.extended())
        toolbarView?.let {
            val rootView = rootView
            // The view is removed only while it is still a direct child of the root, so a repeated
            // call leaves the hierarchy unchanged.
            if (rootView is ViewGroup && rootView.indexOfChild(it.view) >= 0) {
                rootView.removeView(it.view)
            }
        }
        toolbarView = null
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        // The button is hidden before any eligibility check, so it stays hidden for rooms that
        // fail them.
        ToolbarManager2.getInstance().hide(ToolbarButton.GROUP_PURCHASE_AUDIENCE.extended())
        rootView = view
        this.dataCenter = dataCenter
        roomViewModel = InteractionViewModel.getOrCreate(dataCenter)
        room = roomViewModel?.currentRoom?.value
        // Cleared so that an item loaded again after onUnload can remove its view.
        released = false
        if (!isReplay(dataCenter) && app.live.toolbar.commerce.RoomRightsChecker.hasLifeGrouponPermission(
                room
            )
        ) {
            val isPortrait = isPortrait
            // Listeners are registered only for portrait rooms without a commerce card; otherwise
            // nothing is subscribed and no request is sent.
            if (isPortrait && !app.live.toolbar.commerce.RoomRightsChecker.hasCommerceCard(
                    room
                )
            ) {
                messageManager =
                    dataCenter.get<IMessageManager?>("data_message_manager", null)
                if (messageManager != null) {
                    messageManager!!.addMessageListener(MessageType.TOOLBAR_CONTROL_MESSAGE.intType, this)
                }
                // Both keys route to onChanged; onUnload removes this observer.
                dataCenter.observe("log_action_type", this, true)
                dataCenter.observe("log_enter_params", this, true)
                reportLifeComponent(false)
            }
        }
    }

    override fun onChanged(value: KVData?) {
        val data = value
        // A null value or any other key falls through without effect.
        when (data?.key) {
            "log_action_type" -> logParams.put(
                "action_type",
                data.data as String?)

            "log_enter_params" -> {
                // The payload must be JSON object text; malformed text makes the constructor throw
                // JSONException.
                val params = JSONObject(data.data as String?)
                // optString returns an empty string for a missing key, so every field below is
                // still written.
                val enterFromMerge = params.optString("enter_from_merge")
                if (ActivityTransmission.isAdSource(dataCenter) || ActivityTransmission.isOtherAdSource(
                        dataCenter
                    )
                ) {
                    // isAd is only ever set to true here and is never cleared, so it persists
                    // across later updates.
                    logParams.putOpt("isAd", true)
                }
                logParams.putOpt(
                    "enter_from_merge", enterFromMerge
                )
                logParams.putOpt(
                    "enter_method",
                    params.optString("enter_method")
                )
                logParams.putOpt(
                    "request_id", params.optString("request_id")
                )
                logParams.putOpt(
                    "is_other_channel",
                    params.optString("is_other_channel")
                )
                logParams.putOpt("value", params.optString("value"))
                logParams.putOpt(
                    "video_id", params.optString("video_id")
                )
            }
        }
    }

    override fun onMessage(message: IMessage) {
        // Replays and any other message type are ignored, even though only this type is
        // registered.
        if (isReplay(dataCenter) || message.intType != MessageType.TOOLBAR_CONTROL_MESSAGE.intType || message !is ToolbarControlMessage) {
            return
        }
        if (message.componentType != 7) {
            return
        }
        when (message.eventType) {
            // The room checked here is the one cached in onLoad.
            1, 5 -> {
                if (!app.live.toolbar.commerce.RoomRightsChecker.hasCommerceCard(
                        room
                    )
                ) {
                    reportLifeComponent(true)
                }
            }

            2 -> removeToolbarView()
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        // Set before removeToolbarView, so that call returns at its first check.
        released = true
        removeToolbarView()
        toolbarView = null
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        // A null manager, left when onLoad skipped registration, makes this a no-op.
        messageManager?.removeMessageListener(this)
        dataCenter.removeObserver(this)
    }

    override fun onClick(v: View) {
    }
}
