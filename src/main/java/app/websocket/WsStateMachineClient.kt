/*
 * Wraps a socket connection in a three-state machine and passes its callbacks on to two optional
 * listeners. connect moves Disconnected to Connecting, and only after that succeeds does it ask
 * the factory for a connection with this object as the callback target. The factory's onConnected
 * and onDisconnected calls drive the machine, and its transition hook tells both listeners.
 * Payloads go to the downstream listener, uplink items go to the uplink listener, and send writes
 * only while the machine and the connection both report connected.
 */
package app.websocket

import app.common.util.StateMachine
import app.common.util.StateMachine.Graph.State.TransitionTo as TransitionResult
import app.common.util.StateMachine.Transition as StateChange
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.data.PayloadItemType

/**
 * WebSocket state machine client with uplink/downlink support.
 */
internal class WsStateMachineClient(
    val wsClient: WsClientFactory
) : WsListener {
    sealed class WsState {
        object Disconnected : WsState()
        object Connecting : WsState()
        object Connected : WsState()
    }

    sealed class WsEvent(val label: String) {
        object ConnectEvent : WsEvent("Connect")
        class DisconnectEvent(val reason: String) : WsEvent("Disconnect: $reason")
        object ConnectedEvent : WsEvent("Connected")
    }

    sealed class WsSignal(val label: String) {
        object ConnectingSignal : WsSignal("OnWSConnecting")
        object ConnectedSignal : WsSignal("OnWSConnected")
        /**
         * The label is the same for every reason; the reason travels only in its own field and
         * reaches the listeners from there.
         */
        class DisconnectedSignal(val reason: String) : WsSignal("OnWSDisconnected")
    }

    var downstreamListener: WsListener? = null
    var uplinkListener: WsListener? = null
    var connection: WsConnection? = null
    /**
     * Any event missing from the current state's table has no valid transition, so the state stays
     * put and no signal fires; for example, ConnectEvent while Connecting or ConnectedEvent while
     * Disconnected.
     */
    val stateMachine = StateMachine.create<WsState, WsEvent, WsSignal> {
        initialState(WsState.Disconnected)

        state<WsState.Disconnected> {
            on<WsEvent.ConnectEvent> {
                TransitionResult(WsState.Connecting, WsSignal.ConnectingSignal)
            }
        }

        state<WsState.Connecting> {
            on<WsEvent.DisconnectEvent> {
                TransitionResult(WsState.Disconnected, WsSignal.DisconnectedSignal(it.reason))
            }
            on<WsEvent.ConnectedEvent> {
                TransitionResult(WsState.Connected, WsSignal.ConnectedSignal)
            }
        }

        state<WsState.Connected> {
            on<WsEvent.DisconnectEvent> {
                TransitionResult(WsState.Disconnected, WsSignal.DisconnectedSignal(it.reason))
            }
        }

        // Listeners hear only valid transitions that carry a side effect; entering Connecting
        // deliberately notifies nobody.
        onTransition { change ->
            val transitioned = change as? StateChange.Valid ?: return@onTransition
            when (val signal = transitioned.sideEffect ?: return@onTransition) {
                WsSignal.ConnectingSignal -> {
                }
                WsSignal.ConnectedSignal -> {
                    downstreamListener?.onConnected()
                    uplinkListener?.onConnected()
                }
                is WsSignal.DisconnectedSignal -> {
                    downstreamListener?.onDisconnected(signal.reason)
                    uplinkListener?.onDisconnected(signal.reason)
                }
            }
        }
    }

    override fun onPayload(payloadItem: PayloadItem) {
        downstreamListener?.onPayload(payloadItem)
    }

    override fun onUplink(payloadItem: PayloadItem) {
        // Items of any other payload type are dropped here without reaching either listener.
        if (payloadItem.payloadType == PayloadItemType.PAYLOAD_TYPE_UPLINK) {
            uplinkListener?.onUplink(payloadItem)
        }
    }

    override fun onConnected() {
        stateMachine.transition(WsEvent.ConnectedEvent)
    }

    override fun onDisconnected(reason: String) {
        stateMachine.transition(WsEvent.DisconnectEvent(reason))
    }

    /**
     * The machine's state and the live connection must both agree, so a Connected state with a
     * null or dropped connection still counts as not connected.
     */
    val isConnected: Boolean
        get() = stateMachine.state == WsState.Connected && connection?.isWsConnected == true

    /**
     * Opens the socket through the client factory. The listener receives the downstream payloads
     * and the state changes; a connect while not Disconnected is ignored.
     */
    fun connect(url: String, params: Map<String, String>, listener: WsListener) {
        // The listener is replaced even when the transition below is rejected and connect returns
        // early.
        downstreamListener = listener
        if (stateMachine.transition(WsEvent.ConnectEvent) !is StateChange.Valid) {
            return
        }
        connection = wsClient.connect(url, params, this)
    }

    /**
     * Closes the socket and moves to Disconnected; the listeners hear onDisconnected with the reason.
     */
    fun disconnect(reason: String) {
        // From Disconnected the event has no transition, so the socket is still closed and cleared
        // but no listener hears onDisconnected.
        connection?.close()
        connection = null
        stateMachine.transition(WsEvent.DisconnectEvent(reason))
    }

    /**
     * A call while not connected returns silently, so the payload is lost and the caller gets no
     * error.
     */
    fun send(encodeType: String, payloadType: String, payload: ByteArray, headers: List<Header>, extra1: Long, extra2: Long) {
        if (!isConnected) {
            return
        }
        connection?.send(
            PayloadItem(
                payloadType,
                encodeType,
                payload,
                headers,
                extra1,
                extra2
            )
        )
    }
}
