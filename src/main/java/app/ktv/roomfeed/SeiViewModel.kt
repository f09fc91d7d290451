/*
 * Turns room SEI envelopes into events for the singing state machine and LiveData streams. A
 * processor decodes envelopes under two registered keys into models and calls handle2 on this view
 * model. Lyric-scene and cmd 1 models go to the forwarder, while hot models go straight to
 * hotSeiLiveData. Every state change is first passed to the forwarder and then posted to
 * stateLiveData.
 */
package app.ktv.roomfeed

import app.common.util.StateMachine
import app.ktv.challenge.view.SingStateReducer
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.KtvSingHotSeiModel
import app.ktv.sei.SeiEnvelope
import app.ktv.sei.SeiListener
import app.ktv.sei.SeiMarker
import app.ktv.sei.SeiModelRegistry
import app.ktv.sei.SeiProcessor
import live.base.robust.JsonUtils
import app.live.player.user.sei.InteractSeiParser
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.NextLiveData
import org.json.JSONObject

/**
 * 房间SEI处理器
 */
class SeiViewModel : SeiMarker, SeiListener {
    /**
     * Each PlayerStateChange goes to the forwarder first and then to stateLiveData. A ShowIdle
     * effect also releases the processor before posting.
     */
    val state = SingStateReducer.createStateMachine { event ->
        (event as? StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>)?.let {
            dispatcher.onStateChanged(it)
            when (it.sideEffect) {
                is SingStateReducer.SingEffect.ShowIdle -> {
                    seiManager?.release()
                    stateLiveData.value = it
                }
                is SingStateReducer.SingEffect.ShowLoading -> {
                    stateLiveData.value = it
                }
                else -> {
                    stateLiveData.value = it
                }
            }
        }
    }

    /**
     * Declared before the init block, so the callback above can reach it if the Reset transition
     * calls back right away.
     */
    private val dispatcher: SeiEventForwarder =
        SeiEventForwarder(state)
    val stateLiveData = NextLiveData<StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>>()
    val finishLiveData = NextLiveData<InteractSeiParser>()
    val hotSeiLiveData = NextLiveData<KtvSingHotSeiModel>()

    // The reset is dispatched before the SEI processor exists, so the processor may still be null here
    init {
        state.transition(SingStateReducer.SingIntent.Reset)
    }

    /**
     * The two keys map SEI payloads to their model classes. The view model registers itself as a
     * listener so that decoded envelopes arrive in handle2.
     */
    private var seiManager: SeiProcessor? = SeiProcessor(SeiModelRegistry().apply {
        register(
            "ktv_sei",
            KtvSeiModelCompat::class.java
        )
        register(
            "ktv_hot_sei",
            KtvSingHotSeiModel::class.java
        )
    }).apply {
        addListener(this@SeiViewModel)
    }

    override fun shouldHandle(envelope: SeiEnvelope): Boolean {
        return super.shouldHandle(envelope)
    }

    val currentState
        get() = state.state

    /**
     * Example: a scene 2 model with cmd 0 and lyrics saves its JSON and is forwarded with the raw
     * SEI. A model with cmd 1 and state 0 calls onAction and then emits a finish event. Models
     * with cmd 1 never take the first branch.
     */
    override fun handle2(envelope: SeiEnvelope) {
        envelope.ktvSeiModel.let {
            when (it) {
                is KtvSeiModelCompat -> {
                    //主消息处理
                    if ((it.isMainScene() || it.scene == 2) && it.cmd != 1) {
                        if (!Lists.isEmpty(it.lyricsInfo)) {
                            lastSeiJson = JsonUtils.getGson()
                                .toJson(envelope.ktvSeiModel, KtvSeiModelCompat::class.java)
                        }
                        dispatcher.onActionWithData(it,JSONObject(envelope.seiWithoutKey))
                    }
                    if (it.cmd == 1) {
                        dispatcher.onAction(it)
                        if (it.state == 0) {
                            finishLiveData.value = InteractSeiParser()
                        }
                    }
                }
                is KtvSingHotSeiModel -> {
                    hotSeiLiveData.value = it
                }
                else -> return
            }
        }
    }

    /**
     * Changes only when a forwarded model carries lyrics, and otherwise keeps the previous model's
     * JSON.
     */
    var lastSeiJson = ""

}
