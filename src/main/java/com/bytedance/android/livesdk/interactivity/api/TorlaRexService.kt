/*
 * Provides the room's text-message (TorlaRex) pieces: widget classes for each widget type, the
 * layout id, a layout controller, a feedback-height delegate, an initialised room context store, a
 * presenter and message content. Constructing an instance registers it with ServiceLocator under
 * ITorlaRexService. getTextWidget calls ProcessThreadProvider.getThread() and destroyAll calls
 * stopThread(), so those two calls bracket the processing thread's use.
 */
package com.bytedance.android.livesdk.interactivity.api

import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message.VSTorlaRexLandScapeServiceWidget
import com.bytedance.android.livesdk.interactivity.torlarex.widget.MiniBCTextMessageWidget
import com.bytedance.android.livesdk.interactivity.torlarex.widget.TextMessageWidget
import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.room.LiveRoomViewModel
import app.torlarex.widget.WidgetType
import app.torlarex.widget.LiveContextProvider
import app.live.context.RoomContextStore
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.TorlaRexWidgetCallback
import app.live.list.listener.TorlaRexView
import app.live.interact.feedback.FeedbackInteractHeight
import app.live.interact.height.TorlaRexLayoutController
import app.live.torlarex.text.TextMessagePresenter
import live.message.config.TextMessageConfigFactory
import app.interactivity.messagedispatch.ProcessThreadProvider
import app.card.CardBase
import app.live.message.BaseMessage
import app.live.room.callback.MessageScene
import app.chat.message.span.MessageSpanFactory
import app.core.ServiceLocator
import app.common.util.vsCompatRoomSafety

@Keep
class TorlaRexService : ITorlaRexService {
    override fun getTextWidget(textWidgetType: WidgetType, message : DataCenter?) : Class<out LiveRecyclableWidget> {
        // The result is discarded; the call is made only for its effect, which destroyAll later
        // undoes with stopThread().
        ProcessThreadProvider.getThread()
        // Any type other than NORMAL or BC_MINI falls back to the normal TextMessageWidget.
        return when (textWidgetType) {
            WidgetType.WIDGET_TYPE_NORMAL -> TextMessageWidget::class.java
            WidgetType.WIDGET_TYPE_BC_MINI -> MiniBCTextMessageWidget::class.java
            else -> TextMessageWidget::class.java
        }
    }

    override fun getTextWidgetLayoutId(): Int = R.layout.garvinia_room_text_message_vs

    override fun createTorlaRexAdjuster(
        dataCenter: DataCenter,
        roomDataContext: LiveRoomViewModel,
        iInteractUIContext: TorlaRexViewModelInterface,
        torlaRexContainer: ViewGroup
    ): TorlaRexWidgetCallback {
        return TorlaRexLayoutController(
            dataCenter,
            roomDataContext,
            iInteractUIContext,
            torlaRexContainer
        )
    }

    override fun getLandscapeTorlaRexService(): Class<out LiveRecyclableWidget> {
        return VSTorlaRexLandScapeServiceWidget::class.java
    }

    override fun createInteractivityContext() : LiveContextProvider {
        val interactivityContext = RoomContextStore()
        // init() runs before the store is returned, so callers always receive an initialised
        // context.
        interactivityContext.init()
        return interactivityContext
    }

    override fun getTextMessage(liveMessage: BaseMessage, sceneType: MessageScene): CardBase<*> {
        return MessageSpanFactory.createMessageContent(liveMessage, sceneType, null)
    }

    override fun destroyAll() {
        ProcessThreadProvider.stopThread()
    }

    override fun createVSLogicalModel(dataCenter: DataCenter): TorlaRexView {
        // The first config argument is fixed to false, while the second is read from this room's
        // DataCenter through vsCompatRoomSafety().
        return TextMessagePresenter(TextMessageConfigFactory.createConfig(false, dataCenter.vsCompatRoomSafety()))
    }

    /**
     * Unlike getTextWidget, this returns TextMessageWidget whatever the DataCenter holds, and it
     * does not touch the processing thread.
     */
    override fun getVSTextWidget(dataCenter: DataCenter?): Class<out LiveRecyclableWidget> = TextMessageWidget::class.java

    override fun createIInteractUIDelegate(
        roomContext: LiveRoomViewModel,
        dataCenter: DataCenter
    ): TorlaRexViewModelInterface {
        return FeedbackInteractHeight(roomContext, dataCenter)
    }

    init {
        // Registration happens inside the constructor, so the instance can be looked up through
        // ServiceLocator as soon as it exists, before any of its methods are called.
        ServiceLocator.register(ITorlaRexService::class.java, this)
    }
}
