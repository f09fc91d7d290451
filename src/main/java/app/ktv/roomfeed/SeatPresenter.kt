/*
 * Takes KTV SEI envelopes from its own SeiProcessor and turns them into callbacks and
 * state-machine transitions. KtvSeiModelCompat messages are reduced to a coarse state that is
 * reported through Callback2 only when it changes. They are then passed to SeiEventHandler, which
 * drives the sing StateMachine; every PlayerStateChange the machine emits is posted to
 * stateLiveData. MIDI score messages only reach onMidiScore. Declaration order matters: init sends
 * Reset before seiSource is assigned, so the idle effect from that first transition finds
 * seiSource still null.
 */
package app.ktv.roomfeed

import app.common.util.StateMachine
import app.ktv.challenge.view.SingStateReducer
import app.ktv.challenge.view.SingStateReducer.SingIntent
import app.ktv.sei.KtvMidiSeiModel
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiEnvelope
import app.ktv.sei.SeiListener
import app.ktv.sei.SeiMarker
import app.ktv.sei.SeiModelRegistry
import app.ktv.sei.SeiProcessor
import app.live.player.user.sei.InteractSeiParser
import com.bytedance.ies.sdk.widgets.NextLiveData
import org.json.JSONObject

/**
 * 解析 KTV SEI，驱动演唱状态机并回调状态变化
 */
class SeatPresenter(
    var callback: Callback2?
) : SeiMarker, SeiListener {

    var lastSeatIndex: Int? = null

    override fun shouldHandle(result: SeiEnvelope): Boolean = super.shouldHandle(result)

    override fun handle2(result: SeiEnvelope) {
        val msg = result.ktvSeiModel

        if (msg is KtvSeiModelCompat) {
            var seat: Int? = msg.mode
            val type: Int? = msg.scene
            // Scene 3 always maps to 3. Otherwise a non-null scene gives 2 when mode is 1 and 1
            // for any other mode, so scene 0 with mode 1 gives 2.
            val state = when {
                type == null -> 0
                type == 3 -> 3
                seat != 1 -> 1
                else -> 2
            }
            if (type != null && type != lastMode) {
                lastMode = type
            }

            // In scene 3 the seat index is forced to 0 whatever mode said.
            if (type == 3) {
                seat = 0
            }

            // 如果状态改变
            if (lastSeatIndex == null || seat != lastSeatIndex) {
                lastSeatIndex = seat
            }

            // The first message always fires, with lastState null, and after that only real
            // changes do.
            if (lastState == null || lastState != state) {
                callback?.onStateChanged(lastState, state)
                lastState = state
            }

            callback?.onSeiModel(msg)



            // Data-bearing actions run only in scenes 0 and 3. The whole SEI string is re-parsed
            // as JSON for each such message.
            if ((type == 3 || type == 0) && msg.cmd != 1) {
                seiHandler.onActionWithData(
                    msg,
                    JSONObject(result.seiWithoutKey)
                )
            }

            // cmd 1 routes through onAction, which reads msg.state. State 0 also posts a fresh
            // parser to giftLiveData so observers clear the gift state.
            if(msg.cmd == 1) {
                seiHandler.onAction(msg)
                if (msg.state == 0) {
                    giftLiveData.setValue(InteractSeiParser())
                }
            }

        }else if (msg is KtvMidiSeiModel) {
            callback?.onMidiScore(msg)
        }
    }

    /**
     * The lambda runs on every state event but acts only on PlayerStateChange. Each such event is
     * posted to stateLiveData, and ShowIdle also releases seiSource first.
     */
    private val stateMachine: StateMachine<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect> =
        SingStateReducer.createStateMachine { event ->
            val playerEvent = event as? StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect>
            if (playerEvent != null) {
                seiHandler.onStateChanged(playerEvent)
                val effect = playerEvent.sideEffect
                when (effect) {
                    is SingStateReducer.SingEffect.ShowIdle -> {
                        // 初始化期间 seiSource 尚未创建
                        seiSource?.release()
                        stateLiveData.setValue(playerEvent)
                    }

                    is SingStateReducer.SingEffect.ShowLoading -> stateLiveData.setValue(playerEvent)
                    else -> stateLiveData.setValue(playerEvent)
                }
            }
        }

    /**
     * Must be initialised before init calls transition, because the state-machine lambda reads it.
     */
    private val seiHandler = SeiEventHandler(stateMachine)
    val stateLiveData = NextLiveData<StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect>>()
    val giftLiveData = NextLiveData<InteractSeiParser>()
    var lastMode: Int? = null
    var lastState: Int? = null

    interface Callback2 {
        /**
         * lastState is null on the first report, and currentState is one of 0 to 3.
         */
        fun onStateChanged(lastState: Int?, currentState: Int)

        fun onSeiModel(model: KtvSeiModelCompat)
        /**
         * Default does nothing, so implementers may ignore MIDI scores.
         */
        fun onMidiScore(model: KtvMidiSeiModel) {}

    }

    init {
        stateMachine.transition(SingIntent.Reset)
    }


    /**
     * The two registered keys decide which SEI payloads are parsed into which model, and this
     * presenter listens for the results.
     */
    private val seiSource: SeiProcessor? = SeiProcessor(
        SeiModelRegistry().apply {
            register("ktv_sei", KtvSeiModelCompat::class.java)
            register("ktv_score_sei", KtvMidiSeiModel::class.java)
        }).apply {
        addListener(this@SeatPresenter)
    }
}
