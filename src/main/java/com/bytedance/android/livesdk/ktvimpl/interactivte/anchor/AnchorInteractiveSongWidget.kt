/*
 * Connects the anchor's song-order view model to the room. On bind it stamps the ordering start
 * time if ordering is already open, loads the order settings, subscribes to KTV messages and
 * observes a dialog-dismiss key. Each matching message then pushes its order count into the view
 * model until release removes the listener.
 */
package com.bytedance.android.livesdk.ktvimpl.interactivte.anchor

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.FragmentActivity
import message.type.MessageType
import app.ktv.conflict.KtvViewModelFactory
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.live.message.KtvMessage
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class AnchorInteractiveSongWidget : RoomRecyclableWidget(), OnMessageListener, Observer<KVData> {
    /**
     * Built on first use in onBind, with the data center handed to the factory; the cast throws
     * ClassCastException if the context is not a FragmentActivity.
     */
    private val songViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity, KtvViewModelFactory(dataCenter))
            .get(AnchorOrderSongViewModel::class.java)
    }

    /**
     * May be null, so subscribing and unsubscribing go through safe calls and are skipped when no
     * manager is stored under this key.
     */
    private val messageManager by lazy { dataCenter.get<IMessageManager?>("data_message_manager", null) }

    override fun onInit(os: Array<Any?>?) {
    }

    override fun onBind(os: Array<Any?>?) {
        songViewModel.apply {
            room.roomAuthStatus?.apply {
                if (isOrderSongOpened) {
                    orderStartTime = System.currentTimeMillis()
                }
            }
            loadOrderSongSetting()
        }
        messageManager?.addMessageListener(
            MessageType.KTV_MESSAGE.intType,
            this
        )

        dataCenter.observe("cmd_dismiss_dialog_end", this)
    }

    override fun onReleaseData() {
        messageManager?.removeMessageListener(this)
    }

    override fun onChanged(data: KVData?) {
        data?.apply {
            when (key) {
                "cmd_dismiss_dialog_end" -> {
                }
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        if (message is KtvMessage && message.messageType == 2) { //点唱
            // A message without order content passes 0 instead of skipping the update.
            songViewModel.updateOrderSongCount(message.audienceOrderSongContent?.orderSongCount ?: 0)
        }
    }
}
