/*
 * Runs the ticket-sale card in a live room by turning room-entry ticket info and incoming room
 * ticket messages into events for an OverlayStateMachine, which gets this view model as its
 * callback. The data-source methods here publish the current card message and the jump-url data
 * through two reducer streams that the UI reads. Display and shield countdowns are delayed
 * messages on a main-looper WeakHandler. When one fires, handleMsg sends the matching timeout
 * event back into the state machine. onCleared drops every pending timer and unregisters the
 * message listener.
 */
package app.live.ticketsale

import android.os.Looper
import android.os.Message
import app.common.util.toOptional
import app.common.util.OptionalHelpers.Optional
import app.live.message.RoomTicketMessage
import app.live.room.LiveRoomViewModel
import com.bytedance.common.utility.collection.WeakHandler
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.CloseEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.DisplayTimeOutEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.MessageDisableEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.MessageEnableEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.MessageHideEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.MessageShowEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.RoomEnableEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.RoomShowEvent
import app.live.ticketsale.OverlayStateMachine.OverlayEvent.ShieldTimeOutEvent
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import java.util.concurrent.TimeUnit
import k.o.f0
import live.base.robust.JsonUtils
import message.type.MessageType

class TicketCardViewModel(
    private val roomContext: LiveRoomViewModel,
    dataCenter: DataCenter
) : f0(), TicketSaleDataSource, OnMessageListener,
    WeakHandler.IHandler, OverlayStateMachine.OverlayCallback {

    /**
     * Holds the card message now on screen, or empty while the card is hidden or the ticket is
     * disabled.
     */
    private val cardStateSource = ReducerStream(Optional.ofNullable<RoomTicketMessage>(null))
    private val cardState: Stream2<Optional<RoomTicketMessage>> =
        cardStateSource

    private val infoSource = ReducerStream(
        Optional.ofNullable<TicketSaleCardData>(null)
    )
    private val info2: Stream2<Optional<TicketSaleCardData>> = infoSource

    /**
     * Display length in seconds: 10 until a message brings a positive lastDuration, which then
     * sticks. For example, 30 gives 30 s, and a later message with 0 still gets 30 s.
     */
    private var displayDuration = 10L
    /**
     * Seconds the card stays suppressed after hiding; hideTicketCard converts it to milliseconds.
     */
    private var shieldDuration = TicketSaleConfig.cardIntervalTime
    private var actionDispatcher = OverlayStateMachine(this)
    private val timeoutHandler: WeakHandler

    init {
        // Uses the main looper, so handleMsg and the timeout events it dispatches run on the main
        // thread.
        timeoutHandler = WeakHandler(
            Looper.getMainLooper(),
            this
        )
        // Registers only once the message manager becomes available; onCleared removes the
        // listener again.
        roomContext.getMessageManager().observe { manager ->
            manager.addMessageListener(MessageType.ROOM_TICKET_MESSAGE.intType, this)
        }

        // If the data center already holds selling-ticket info at room entry, it is replayed as an
        // enable event and, when needed, a show event. A viewer who joins mid-sale then sees the
        // card without waiting for a new message.
        PaidLiveUtils.getSellingTicketInfo(dataCenter)?.let {
            TicketSaleTracer.log("enter room with ticketInfo: ${JsonUtils.getGson().toJson(it)}")
            val cardData =
                TicketSaleCardData(it.ticketId, it.ownerId, it.ticketPanelJumpUrlV2)
            actionDispatcher.dispatch(RoomEnableEvent(cardData))
            if (it.isExplanationCardShowing()) {
                // Builds a message with actionType 3, the same code onMessage treats as show, so
                // the state machine gets the shape a live message would have.
                val message = RoomTicketMessage().apply {
                    actionType = 3
                    ticketId = it.ticketId
                    ticketExplanationCardJumpUrl = it.ticketExplanationCardUrl
                    lastDuration = it.ticketExplanationCardLastDuration
                    ticketPanelJumpUrl = it.ticketPanelJumpUrl
                    ticketPanel6JumpUrl = it.ticketPanelJumpUrlV2
                    ticketPanel9JumpUrl = it.ticketPanelJumpUrlV3
                }
                actionDispatcher.dispatch(
                    RoomShowEvent(
                        message
                    )
                )
            }
        }
    }

    override fun onCleared() {
        // A null token removes every pending message on this handler, so no timeout fires after
        // the view model is cleared.
        timeoutHandler.removeCallbacksAndMessages(null)
        roomContext.getMessageManager().value?.removeMessageListener(this)
    }

    override fun refresh() {
        actionDispatcher.dispatch(CloseEvent())
    }

    override fun enableTicket(info: TicketSaleCardData) {
        infoSource.send(info.toOptional())
    }


    override fun disableTicket() {
        // Clears the card and both timers before dropping the jump info, so a pending timeout
        // cannot act on a disabled ticket.
        cardStateSource.send((null as RoomTicketMessage?).toOptional())
        cancelTimeout(TicketCardTimer.TICKET_CARD_DISPLAY_TIME_OUT)
        cancelTimeout(TicketCardTimer.TICKET_CARD_SHIELD_TIME_OUT)
        infoSource.send((null as TicketSaleCardData?).toOptional())
    }

    override fun getCardStream() = cardState

    override fun getJumpUrlStream() = info2

    override fun showTicketCard(ticketMessage: RoomTicketMessage) {
        cardStateSource.send(ticketMessage.toOptional())
        // Non-positive lastDuration keeps the previous duration instead of resetting it to 10.
        displayDuration = if (ticketMessage.lastDuration > 0) {
            ticketMessage.lastDuration.toLong()
        } else {
            displayDuration
        }
        // Cancels both timers first, so a running shield countdown cannot fire while the card is
        // visible and only one display timer is ever pending.
        cancelTimeout(TicketCardTimer.TICKET_CARD_DISPLAY_TIME_OUT)
        cancelTimeout(TicketCardTimer.TICKET_CARD_SHIELD_TIME_OUT)
        scheduleTimeout(
            TicketCardTimer.TICKET_CARD_DISPLAY_TIME_OUT,
            TimeUnit.SECONDS.toMillis(displayDuration)
        )
    }

    override fun hideTicketCard() {
        cardStateSource.send((null as RoomTicketMessage?).toOptional())
        cancelTimeout(TicketCardTimer.TICKET_CARD_DISPLAY_TIME_OUT)
        cancelTimeout(TicketCardTimer.TICKET_CARD_SHIELD_TIME_OUT)
        // Hiding starts the shield countdown, and its expiry becomes a ShieldTimeOutEvent.
        scheduleTimeout(
            TicketCardTimer.TICKET_CARD_SHIELD_TIME_OUT,
            TimeUnit.SECONDS.toMillis(shieldDuration.toLong())
        )
    }

    fun scheduleTimeout(timer: TicketCardTimer, delay: Long) {
        val message =
            timeoutHandler.obtainMessage(timer.ordinal)
        timeoutHandler.sendMessageDelayed(
            message,
            delay
        )
    }

    fun cancelTimeout(timer: TicketCardTimer) {
        // Removes every pending message with this code, not just the latest one.
        timeoutHandler.removeMessages(timer.ordinal)
    }

    override fun handleMsg(msg: Message) {
        when (msg.what) {
            TicketCardTimer.TICKET_CARD_DISPLAY_TIME_OUT.ordinal -> {
                actionDispatcher.dispatch(DisplayTimeOutEvent())
            }
            TicketCardTimer.TICKET_CARD_SHIELD_TIME_OUT.ordinal -> {
                actionDispatcher.dispatch(ShieldTimeOutEvent())
            }
            else -> (msg.obj as? Runnable)?.run()
        }
    }

    override fun onMessage(imessage: IMessage) {
        // The listener is registered for the room ticket type, but other messages are still
        // ignored here.
        if (imessage !is RoomTicketMessage) return
        TicketSaleTracer.log("receive message: ${JsonUtils.getGson().toJson(imessage)}")
        // Codes 1 to 4 map to enable, disable, show and hide; any other code is dropped.
        when (imessage.actionType) {
            1 -> {
                actionDispatcher.dispatch(
                    MessageEnableEvent(
                        TicketSaleCardData(
                            imessage.ticketId,
                            imessage.ownerId,
                            imessage.ticketPanel6JumpUrl
                        )
                    )
                )
            }
            2 -> {
                actionDispatcher.dispatch(MessageDisableEvent())
            }
            3 -> {
                actionDispatcher.dispatch(MessageShowEvent(imessage))
            }
            4 -> {
                actionDispatcher.dispatch(MessageHideEvent())
            }
        }
    }
}
