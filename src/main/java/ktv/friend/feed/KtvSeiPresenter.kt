/*
 * Turns SEI text that arrives with a friend-KTV room's video into sing-state updates. Text passed
 * to onKtvSeiModel goes into a SeiProcessor that has this presenter added as a listener. Its
 * handle2 override forwards KtvSeiModelCompat models to every EffectStrategy in listeners. Actions
 * sent through dispatchEvent drive the state machine. Its transitions come back through
 * onStateChanged and handleStateEvent, which notify the same listeners and publish each
 * player-state change on stateLiveData. The constructor must build the machine before it creates
 * the SeiMessageHandler that wraps it, and release undoes the registration and empties the
 * listener list.
 */
package ktv.friend.feed

import app.common.util.StateMachine
import app.flow.transition.EffectStrategy
import app.flow.transition.FlowContract
import app.ktv.config.isSameMusicAndSinger
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiEnvelope
import app.ktv.sei.SeiListener
import app.ktv.sei.SeiMarker
import app.ktv.sei.SeiModelRegistry
import app.ktv.sei.SeiProcessor
import app.live.message.AccompanimentSong
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArrayList
import ktv.main.scene.KtvMainSceneViewModel
import org.json.JSONObject

/**
 * 朋友KTV，滑窗视频自行处理SEI信息
 */
class KtvSeiPresenter() : SeiMarker, SeiListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned only in initStateMachine, which the init block runs first; dispatchEvent and
     * findCurrentMusicIndex depend on it.
     */
    private lateinit var stateMachine: StateMachine<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>

    // 状态机的转换结果
    internal val stateLiveData = NextLiveData<StateMachine.StateEvent.PlayerStateChange<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>>()

    /**
     * The registry ties the "ktv_sei" key to KtvSeiModelCompat, which is the class handle2 casts
     * every incoming model to.
     */
    private val seiDispatcher = SeiProcessor(
        SeiModelRegistry().apply {
            register("ktv_sei", KtvSeiModelCompat::class.java)
        }
    )

    private val disposables = CompositeDisposable()

    /**
     * A copy-on-write list, so forEach in the callbacks iterates a snapshot and does not fail if
     * release clears the list during a loop.
     */
    private val listeners = CopyOnWriteArrayList<EffectStrategy>()

    /**
     * The order matters: the machine must exist before SeiMessageHandler receives it, and the
     * handler is added before the initial StopAction so that it is in place for that first
     * transition.
     */
    init {
        initStateMachine()
        listeners.add(SeiMessageHandler(stateMachine))
        dispatchEvent(FlowContract.SingAction.StopAction)
        seiDispatcher.addListener(this)
    }

    private fun initStateMachine() {
        // Every event the store emits is routed to onStateChanged, so listener notification and
        // LiveData publishing happen inside the store's callback.
        stateMachine = FlowContract.createStore {
            onStateChanged(it)
        }
    }

    fun dispatchEvent(event: FlowContract.SingAction) {
        // When PatchProxy reports the call as supported, the action is not passed to the state
        // machine.
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 75141).isSupported) {
            return
        }
        stateMachine.transition(event)
    }

    private fun onStateChanged(event: StateMachine.StateEvent<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 75125).isSupported) {
            return
        }
        handleStateEvent(event)
    }

    private fun handleStateEvent(event: StateMachine.StateEvent<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 75130).isSupported) {
            return
        }
        // Only PlayerStateChange events are handled; any other StateEvent kind returns here
        // without notifying listeners or publishing.
        val stateChange = event as? StateMachine.StateEvent.PlayerStateChange ?: return
        // 通知所有监听器
        listeners.forEach { it.onStateChanged(stateChange) }
        // 根据副作用采用不同策略
        when (stateChange.sideEffect) {
            is FlowContract.SingEffect.NoneEffect -> stateLiveData.value = stateChange
            is FlowContract.SingEffect.ShowErrorEffect -> {
                // The error effect resets the listeners and clears the shared song list before the
                // change is published, so stateLiveData observers already see the emptied list.
                handleErrorEffect()
                stateLiveData.value = stateChange
            }
            else -> stateLiveData.value = stateChange
        }
    }

    private fun handleErrorEffect() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 75127).isSupported) {
            return
        }
        // Null-safe chain: if there is no view-model instance or no list value, only the listener
        // reset takes place.
        listeners.forEach { it.reset() }
        (KtvMainSceneViewModel.getInstance()?.selectedMusicList?.value as? MutableList<AccompanimentSong>)?.clear()
    }

    /**
     * Position of the state machine's current song in the shared selected-music list, or -1 when
     * there is no current song or it is not in the list.
     */
    fun findCurrentMusicIndex(): Int {
        // Returns the first match, so duplicates give the earliest position. For example, with
        // selected songs [A, B, C] and a current song that matches B by music and singer, the
        // result is 1.
        val current = stateMachine.state.currentMusic ?: return -1
        val list = KtvMainSceneViewModel.getInstance()?.selectedMusicList?.value ?: return -1
        return list.indexOfFirst { isSameMusicAndSinger(it.songDetail, current.songDetail) }
    }

    /** Takes the room's SEI text (MimeTorFeedView.onKtvRoomSeiModel) into the SEI processor. */
    fun onKtvSeiModel(sei: String) {
        seiDispatcher.handleSei(this, sei)
    }

    /**
     * Stops SEI listening and drops the listeners and subscriptions.
     */
    fun release() {
        // This call detaches the presenter from the SEI processor before the listeners are
        // dropped, so no further SEI callbacks reach the strategies.
        seiDispatcher.removeListener(this)
        disposables.clear()
        listeners.clear()
    }

    override fun shouldHandle(result: SeiEnvelope): Boolean {
        // A supported PatchProxy result decides the answer; otherwise the SeiListener interface
        // default applies.
        val patchProxyResult = PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 75133)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return super<SeiListener>.shouldHandle(result)
    }

    override fun handle2(result: SeiEnvelope) {
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 75134).isSupported) {
            return
        }
        // This cast throws if the envelope carries any other model class.
        val model = result.ktvSeiModel as KtvSeiModelCompat
        // The two checks are independent: a main-scene model whose cmd is 1 reaches the listeners
        // through both onSeiJson (with a new empty JSONObject) and onSeiReceived.
        if (model.isMainScene()) listeners.forEach { it.onSeiJson(model, JSONObject()) }
        if (model.cmd == 1) listeners.forEach { it.onSeiReceived(model) }
    }
}
