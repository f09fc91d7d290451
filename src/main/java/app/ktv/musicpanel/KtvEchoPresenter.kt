/*
 * Exposes a karaoke panel's tuning, echo, volume and headset state as LiveData, and forwards the
 * panel's commands to the shared KtvCoreController found through KtvComponent. The init block
 * subscribes to background-music mode, controller availability and headset streams, and keeps
 * every subscription in one CompositeDisposable. Each of those inputs runs refreshState, which
 * either clears the tuning effect or applies the one selected in KtvTuningEffectManager. Effect
 * lists come back through the ListCallback overrides, and applyEffect downloads an effect file
 * before handing it to the controller.
 */
package app.ktv.musicpanel

import app.prefs.LiveSettingKeys2
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.common.util.rx.RxUtils
import app.common.util.CoroutineUtils
import app.event.value.getOrNull
import app.ktv.config.KtvApiReporter
import app.ktv.config.KtvConfigs
import app.ktv.config.KtvTuningLogger
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvCoreController
import app.ktv.conflict.KtvFeatures
import app.ktv.download.KtvTuningEffectManager
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.liveTypeStr
import app.ktv.tuning.model.TuningEffectItem
import app.ktv.tuning.model.TuningEvent
import app.ktv.tuning.model.TuningEvent.TuningEventWithParams
import app.ktv.tuning.model.TuningEvent.TuningIdleEvent
import app.ktv.tuning.model.TuningEvent.TuningTimeEvent
import app.live.message.AccompanimentSong
import app.live.room.LiveRoomViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.live.ui.PlayState
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

class KtvEchoPresenter(val dataCenter: DataCenter, val room: Room) :
    KtvTuningEffectManager.ListCallback {

    /**
     * Owns the effect list and the selection; applyNextEffect reads its selected effect, and
     * downloads go through it.
     */
    val effectController = KtvTuningEffectManager(false)
    val currentEffect = MutableLiveData<TuningEffectItem>()
    val effectList = MutableLiveData<List<TuningEffectItem>>()
    val enabled = MutableLiveData<Boolean>()
    val micMuted = MutableLiveData<Boolean>()
    val accompanimentMuted = MutableLiveData<Boolean>()
    val effectState = MutableLiveData<TuningEvent>()
    val disposables = CompositeDisposable()
    /**
     * Set only by updateEchoState, and it is one of the four inputs that isEffectAvailable checks.
     */
    var effectsEnabled = true

    fun increasePitch(pitch: Double = 1.0) {
        presenter?.increasePitch(pitch)
    }

    fun decreasePitch(pitch: Double = 1.0) {
        presenter?.decreasePitch(pitch)
    }

    private fun setMicMuted(muted: Boolean) {
        micMuted.value = muted
    }

    val isEchoReady
        get() = presenter?.isHardwareEchoSupported() == true

    /**
     * Truncates the controller's pitchShift to an Int, or gives 0 when no controller exists yet.
     */
    val delay
        get() = presenter?.pitchShift?.toInt() ?: 0

    val musicVolume
        get() = presenter?.voiceVolume ?: 100.0f

    val micVolume
        get() = presenter?.musicVolume ?: 30.0f

    val isOriginalMode
        get() = presenter?.originEnabled == true

    /**
     * Runs ensurePresenter first so the controller lookup below has a chance to find a value.
     */
    val effectSupport: AccompanimentSong?
        get() {
            ensurePresenter()
            return KtvComponent.getInstance()?.ktvCoreController?.value?.musicPanel
        }

    val isAutoTuning
        get() = presenter?.isHardwareEchoEnabled() == true

    val isMicOpen: Boolean
        get() {
            ensurePresenter()
            return presenter?.paused == true
        }

    val isAllSupported
        get() = effectSupport?.getSupportType() == AccompanimentSong.SupportType.ALL_SUPPORT

    val echoSource: MutableLiveData<Boolean>?
        get() {
            ensurePresenter()
            return presenter?.echoLiveData
        }

    /**
     * All four must hold: tuning enabled in the config, a true value from the wired-headset
     * stream, background-music mode reporting false, and effectsEnabled. A null LiveData value
     * counts as false, so nothing is available until each stream has emitted.
     */
    val isEffectAvailable: Boolean
        get() {
            val acc = KtvConfigs.getKtvConfig()?.tuningEnable == true
            val enabled = enabled.value == true
            val muted = accompanimentMuted.value == true
            return acc && enabled && muted && effectsEnabled
        }

    /**
     * Looked up again from the singleton on every access, so it can change between calls and be
     * null before the controller exists.
     */
    val presenter: KtvCoreController?
        get() {
            val value = KtvComponent.getInstance()
            val coreVm = value?.ktvCoreController
            return coreVm?.value
        }

    /**
     * Subscriptions made here stay active until disposables is cleared.
     */
    init {
        ensurePresenter()
        val value = KtvComponent.getInstance()
        if (value != null) {
            // A false option marks the accompaniment as muted, and either a null or a true option
            // marks it as not muted.
            value.isKtvModeInBgm.asObservable().subscribe { option ->
                accompanimentMuted.value = option.getOrNull() == false
                refreshState()
            }?.let { RxUtils.addTo(it, disposables) }

            val current = value.ktvCoreController.value
            // With no controller yet, subscribeStatus is deferred until the controller stream
            // emits, so the play-state events are not missed.
            if (current == null) {
                value.ktvCoreController.asObservable().subscribe {
                    subscribeStatus()
                }?.let { RxUtils.addTo(it, disposables) }
            } else {
                subscribeStatus()
            }
        }

        val lookup = LiveRoomViewModel.getOrCreate(dataCenter)
        lookup?.wiredHeadsetConnectState?.asObservable()?.subscribe { connected ->
            onEnabledChanged(connected)
        }?.let { RxUtils.addTo(it, disposables) }

        val lookup2 = LiveRoomViewModel.getOrCreate(dataCenter)
        // The wireless and generic headset streams both drive micMuted, so whichever emits last
        // sets the value.
        lookup2?.wirelessHeadsetState?.asObservable()?.subscribe { muted ->
            setMicMuted(muted)
        }?.let { RxUtils.addTo(it, disposables) }

        val lookup3 = LiveRoomViewModel.getOrCreate(dataCenter)
        lookup3?.headsetState?.asObservable()?.subscribe { muted ->
            setMicMuted(muted)
        }?.let { RxUtils.addTo(it, disposables) }
    }

    /**
     * Re-applies the effect manager's current selection; nothing happens when none is selected.
     */
    fun applyNextEffect() {
        val next = effectController.getSelectedEffect()
        if (next != null) applyEffect(next, false)
    }

    fun subscribeEffects() {
        val sub = effectController.loadTuningEffects(this)
        disposables.add(sub)
    }

    fun reloadEffects() {
        disposables.add(effectController.fetchTuningEffects(this))
    }

    /**
     * Maps controller play states onto tuning events for the UI: Idle becomes TuningIdleEvent,
     * Ended becomes an event with default params, and Timed2 carries its timeMillis. Any other
     * state is ignored.
     */
    fun subscribeStatus() {
        presenter?.eventSubject?.let {
            it.subscribe { event ->
                when (event) {
                    is PlayState.Idle -> effectState.value = TuningIdleEvent
                    is PlayState.Ended -> effectState.value = TuningEventWithParams()
                    is PlayState.Timed2 -> effectState.value = TuningTimeEvent(event.timeMillis)
                    else -> {}
                }
            }
        }?.let { RxUtils.addTo(it, disposables) }
    }

    /**
     * Shows the auto-balance toast at most once per room owner by recording the owner id in a
     * persisted set. The room is read from the DataCenter entry, not from the constructor's room,
     * so ownerId may be null.
     */
    fun showBalanceReminder() {
        if (!KtvFeatures.getLoudnessConfig().enableAutotune) return
        val dataCenter = dataCenter
        val room = dataCenter.get("data_room", null as Room?)
        val ownerId = room?.ownerUserId
        if (!LiveSettingKeys2.KTV_MUSIC_BALANCE_REMINDED_USERS.value.contains(ownerId)) {
            ToastUtils.showResToast(R.string.garvinia_ktv_auto_balance_opened)
            LiveSettingKeys2.KTV_MUSIC_BALANCE_REMINDED_USERS.value.add(ownerId)
        }
    }

    /**
     * A false argument forces accompanimentMuted to true, and a true argument leaves it unchanged,
     * so this method never clears the flag.
     */
    fun updateEchoState(accompanimentMuted: Boolean, echoEnabled: Boolean) {
        if (!accompanimentMuted) {
            this.accompanimentMuted.value = true
        }
        effectsEnabled = echoEnabled
        refreshState()
    }

    fun onEnabledChanged(enabled: Boolean) {
        this.enabled.value = enabled
        refreshState()
    }

    /**
     * When unavailable, the current effect is flagged off, cleared and the controller's tuning
     * reset. Otherwise the selection is re-applied only when more than one effect is loaded, so a
     * list of 0 or 1 items leaves the state as it is.
     */
    fun refreshState() {
        if (!isEffectAvailable) {
            val current = currentEffect.value
            current?.enabled = false
            currentEffect.value = null
            presenter?.resetTuning()
        } else if (isEffectAvailable) {
            val size = effectList.value?.size ?: 0
            if (size > 1) applyNextEffect()
        }
    }

    /**
     * Availability is checked again inside onReady because the download finishes later and the
     * state may have changed in the meantime.
     */
    fun applyEffect(targetEffect: TuningEffectItem, userAction: Boolean) {
        if (!isEffectAvailable) return
        effectController.downloadTuningEffect(targetEffect, object : KtvTuningEffectManager.PathCallback {
            override fun onReady(filePath: String) {
                if (!isEffectAvailable) return
                KtvTuningLogger.instance.logTuningEffect(targetEffect, filePath)
                // An empty path resets tuning instead of loading a file, but the selection below
                // is still recorded and reported.
                if (filePath != "") {
                    Log.d("ktv_tuning_test", "choose tuning and filepath = $filePath")
                    val presenter = this@KtvEchoPresenter.presenter
                    presenter?.setEffectFile(filePath, targetEffect.title)
                } else {
                    Log.d("ktv_tuning_test", "choose tuning and filepath = null")
                    val presenter = this@KtvEchoPresenter.presenter
                    presenter?.resetTuning()
                }
                effectController.applyTuningEffect(roomOwnerId, hostUserId, targetEffect, userAction, roomId)
                // Clears the previous item's flag before setting the new one, so only one item in
                // the list stays enabled.
                currentEffect.value?.let { it.enabled = false }
                targetEffect.enabled = true
                currentEffect.value = targetEffect
            }
        })
    }

    fun setEchoMode(enabled: Boolean) {
        // The tuning name is read before the echo request and falls back to "none" when no effect
        // is selected.
        val current = currentEffect.value
        val tuningName = current?.name ?: "none"
        ensurePresenter()
        presenter?.requestEcho(enabled)
        KtvApiReporter.reportBusinessCall("set_echo_mode", CoroutineUtils.pairsToMap(
            Pair("value", if (enabled) "true" else "false"),
            Pair("tuning_name", tuningName)
        ))
    }

    fun setMonitor(enabled: Boolean) {
        presenter?.setHardwareEchoPref(enabled)
    }

    fun setMusicVolume(volume: Float) {
        presenter?.setMusicVolume(volume)
    }

    fun setVoiceVolume(volume: Float) {
        presenter?.setVoiceVolume(volume)
    }

    /**
     * Null is passed through to the controller unchanged. The stored value is taken from
     * isOriginalMode after the call: 1 when original mode is on, 2 otherwise, or 2 when there is
     * no controller.
     */
    fun resetOriginEnable(enable: Boolean? = null) {
        presenter?.setOriginEnable(enable)
        LiveSettingKeys2.KTV_ORIGIN_MODE_KEEP.value = if (isOriginalMode) 1 else 2
    }

    override fun onLoadFailed() {}

    /**
     * A failed fetch still applies the selection from the effects already held.
     */
    override fun onFetchFailed() {
        applyNextEffect()
    }

    /**
     * Unlike onRefreshed, a first load applies the selection whatever the list size.
     */
    override fun onLoaded(newEffectList: List<TuningEffectItem>) {
        syncCurrentEffect(newEffectList)
        // postValue updates asynchronously, so a refreshState run right after may still see the
        // old list size.
        effectList.postValue(newEffectList)
        applyNextEffect()
    }

    override fun onRefreshed(newEffectList: List<TuningEffectItem>) {
        syncCurrentEffect(newEffectList)
        effectList.postValue(newEffectList)
        if (newEffectList.size > 1) {
            applyNextEffect()
        }
    }

    /**
     * Carries the current item's enabled flag over to the equal item in the new list, so a
     * reloaded list still shows the active effect. Nothing changes when no effect is current or no
     * item matches.
     */
    fun syncCurrentEffect(list: List<TuningEffectItem>) {
        val current = currentEffect.value ?: return
        val match = list.find { it == current }
        match?.enabled = current.enabled
    }

    val hostUserId
        get() = getLinkTypeStr(dataCenter)

    val roomId
        get() = getPageTypeStr(dataCenter)

    val roomOwnerId
        get() = room.liveTypeStr()

    val playbackPosition
        get() = KtvComponent.getInstance()?.ktvCoreController?.value?.getElapsed() ?: 0L

    /**
     * Does nothing when a controller is already present.
     */
    fun ensurePresenter() {
        if (presenter == null) {
            val value = KtvComponent.getInstance()
            // Only accessed for its side effects.
            val presenter = value?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter
            val singController = presenter?.singingController
            val singerController = singController?.singerController
        }
    }

    /**
     * The anchor check comes first. A non-anchor is "host" only when the KTV host flag is true,
     * and a missing view model or an unset flag gives "guest".
     */
    val role
        get() = when {
            dataCenter.isAnchor() -> "anchor"
            else -> {
                val lookup = LiveRoomViewModel.getOrCreate(dataCenter)
                if (lookup != null && lookup.isCurUserIsKtvHost?.value == true) "host" else "guest"
            }
        }
}
