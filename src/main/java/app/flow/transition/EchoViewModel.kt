/*
 * Connects a KTV room's tuning effects to the shared KTV player and exposes their state to the UI
 * through LiveData. The effect manager loads or fetches the effect list and reports back through
 * onLoaded, onRefreshed or onFetchFailed. Those callbacks carry the current selection's flag into
 * the new list, post the list and reapply the manager's selected effect. applyEffect downloads the
 * effect file and hands it to the player only while canApplyEffect holds. The player comes from
 * the shared main-scene view model, its play events become TuningEvent values, and headset changes
 * drive the enabled flag. Most methods first ask PatchProxy and, when it reports the call as
 * supported, return its result instead of running their own body.
 */
package app.flow.transition

import app.prefs.LiveSettingKeys2
import androidx.lifecycle.MutableLiveData
import app.common.util.rx.RxUtils
import app.ktv.config.KtvApiReporter
import app.ktv.config.KtvConfigs
import app.ktv.config.KtvTuningLogger
import app.ktv.conflict.KtvCoreController
import app.ktv.download.KtvTuningEffectManager
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getCurrentPageTypeStr
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.ktv.tuning.model.TuningEffectItem
import app.ktv.tuning.model.TuningEvent
import app.live.ui.PlayState
import app.live.message.AccompanimentSong
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import ktv.main.scene.KtvMainSceneViewModel

/**
 * Implements ListCallback so the effect manager can report list results back here; the room is
 * used only for its owner id.
 */
class EchoViewModel(val room: Room) : KtvTuningEffectManager.ListCallback {
    /**
     * Mirrors the headset state pushed from init; canApplyEffect requires exactly true, so it
     * counts as off until the first value arrives.
     */
    val enabledLiveData = MutableLiveData<Boolean>()
    val effectStateLiveData = MutableLiveData<TuningEvent>()
    val selectedEffectLiveData = MutableLiveData<TuningEffectItem?>()
    val effectListLiveData = MutableLiveData<List<TuningEffectItem>>()
    /**
     * Third condition of canApplyEffect; nothing in this class changes it, so it stays true unless
     * callers set it.
     */
    var ktvEnabled = true
    /**
     * Shared by list loading, downloads and persisting the chosen effect; its getSelectedEffect
     * decides what applyDefaultEffect reapplies.
     */
    val effectManager = KtvTuningEffectManager(true)
    /**
     * Owns every subscription made here: player events, player arrival, headset state and effect
     * list requests.
     */
    val disposables = CompositeDisposable()
    /**
     * May be null; then init binds nothing, and every player lookup returns null, so player calls
     * do nothing.
     */
    val mainSceneViewModel = KtvMainSceneViewModel.getInstance()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Static entry the download callback uses to reach the player; it consults PatchProxy
        // before falling back to getPlayer.
        @JvmStatic
        fun getPlayerOf(presenter: EchoViewModel): KtvCoreController? {
            val result = PatchProxy.proxy(arrayOf<Any?>(presenter), null, changeQuickRedirect, true, 75517)
            if (result.isSupported) {
                return result.result as KtvCoreController?
            }
            return presenter.getPlayer()
        }
    }

    /**
     * Called after loadTuningEffects; the selection's enabled flag is copied onto the matching new
     * item before posting, then the default effect is reapplied.
     */
    override fun onLoaded(newEffectList: List<TuningEffectItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(newEffectList), this, changeQuickRedirect, false, 75539).isSupported) {
            return
        }
        syncSelectedEffect(newEffectList)
        effectListLiveData.postValue(newEffectList)
        applyDefaultEffect()
    }

    /**
     * Load failures are ignored: no list is posted and no effect is reapplied.
     */
    override fun onLoadFailed() {}

    override fun onFetchFailed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75540).isSupported) {
            return
        }
        applyDefaultEffect()
    }

    /**
     * Unlike onLoaded, the default is reapplied only when the refreshed list has at least two
     * items, so an empty or one-item list leaves the effect unchanged.
     */
    override fun onRefreshed(newEffectList: List<TuningEffectItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(newEffectList), this, changeQuickRedirect, false, 75509).isSupported) {
            return
        }
        syncSelectedEffect(newEffectList)
        effectListLiveData.postValue(newEffectList)
        if (newEffectList.size > 1) {
            applyDefaultEffect()
        }
    }

    /**
     * Returns without downloading when effects cannot apply; onReady repeats the check because the
     * download completes later and the mic or mode may have changed by then.
     */
    fun applyEffect(targetEffect: TuningEffectItem, forceSave: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetEffect, (if (forceSave) 1 else 0).toByte()), this, changeQuickRedirect, false, 75505).isSupported) {
            return
        }
        if (!canApplyEffect()) return
        effectManager.downloadTuningEffect(targetEffect, object : KtvTuningEffectManager.PathCallback {
            override fun onReady(filePath: String) {
                if (PatchProxy.proxy(arrayOf<Any?>(filePath), this, changeQuickRedirect, false, 75500).isSupported) {
                    return
                }
                if (!canApplyEffect()) return
                val logger = KtvTuningLogger.instance
                logger.logTuningEffect(targetEffect, filePath)
                // An empty path resets the player's tuning instead of loading a file.
                if (filePath != "") {
                    EchoViewModel.getPlayerOf(this@EchoViewModel)?.setEffectFile(filePath, targetEffect.title)
                } else {
                    EchoViewModel.getPlayerOf(this@EchoViewModel)?.resetTuning()
                }
                // Persists the choice through the manager, passing forceSave through unchanged.
                effectManager.applyTuningEffect(getUserId(), getEffectId(), targetEffect, forceSave, getSessionId())
                // The previous selection is disabled before the new one is enabled, so only one
                // item carries enabled = true; reapplying the same item leaves it enabled.
                selectedEffectLiveData.value?.apply { enabled = false }
                targetEffect.apply { enabled = true }.let {
                    // Uses setValue rather than postValue, so onReady must run on the main thread.
                    selectedEffectLiveData.value = it
                }
            }
        })
    }

    /**
     * Called after each mic change. When effects cannot apply, the selection is dropped and the
     * player's tuning reset. Otherwise the default is reapplied only if the posted list has more
     * than one item: 3 items reapply, while 1 item or no list does nothing.
     */
    fun refreshSelection() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75535).isSupported) {
            return
        }
        if (!canApplyEffect()) {
            selectedEffectLiveData.value?.apply { enabled = false }
            selectedEffectLiveData.value = null
            getPlayer()?.resetTuning()
        } else if (canApplyEffect()) {
            effectListLiveData.value?.size?.takeIf { it > 1 }?.let { applyDefaultEffect() }
        }
    }

    /**
     * Applies whatever the manager reports as selected, without a forced save; a null selection
     * does nothing.
     */
    fun applyDefaultEffect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75532).isSupported) {
            return
        }
        effectManager.getSelectedEffect()?.let { applyEffect(it, false) }
    }

    /**
     * Matches by equals, not identity, so a fresh instance of the selected item inherits its
     * enabled flag; with no selection or no match the list is left as is.
     */
    fun syncSelectedEffect(entities: List<TuningEffectItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 75521).isSupported) {
            return
        }
        val selected = selectedEffectLiveData.value ?: return
        entities.find { it == selected }?.let {
            it.enabled = selected.enabled
        }
    }

    /**
     * Falls back to getLinkTypeStr(); the result is the second argument of applyTuningEffect.
     */
    fun getEffectId(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75531)
        return if (result.isSupported) {
            result.result as String
        } else getLinkTypeStr()
    }

    /**
     * Falls back to getCurrentPageTypeStr(); the result is the last argument of applyTuningEffect.
     */
    fun getSessionId(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75514)
        return if (result.isSupported) {
            result.result as String
        } else getCurrentPageTypeStr()
    }

    /**
     * Null when there is no main-scene view model, no player or no musicPanel.
     */
    fun getCurrentTrack(): AccompanimentSong? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75510)
        if (result.isSupported) {
            return result.result as AccompanimentSong?
        }
        return mainSceneViewModel?.ktvCoreController?.value?.musicPanel
    }

    fun hasCurrentTrack(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75527)
        return if (result.isSupported) {
            result.result as Boolean
        } else getCurrentTrack() != null
    }

    fun getPlayer(): KtvCoreController? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75538)
        if (result.isSupported) {
            return result.result as KtvCoreController?
        }
        return mainSceneViewModel?.ktvCoreController?.value
    }

    /**
     * Falls back to getCurrentLiveTypeStr(); the result is the first argument of
     * applyTuningEffect.
     */
    fun getUserId(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75526)
        return if (result.isSupported) {
            result.result as String
        } else getCurrentLiveTypeStr()
    }

    /**
     * With a track loaded, the player's originEnabled decides. Otherwise the stored mode applies:
     * 0 defers to the server default setting, 1 means on, and 2 or any other value means off.
     */
    fun isFullTrackEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75518)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (getPlayer()?.musicPanel != null) {
            getPlayer()?.originEnabled == true
        } else {
            when (LiveSettingKeys2.KTV_ORIGIN_MODE_KEEP.value) {
                0 -> LiveConfigSettingKeys.LIVE_KTV_DEFAULT_FULL_TRACK_ENABLE.value
                1 -> true
                else -> false
            }
        }
    }

    /**
     * Reports the player's paused flag, or false without a player.
     */
    fun isPlayerReady(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75537)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            getPlayer()?.paused ?: false
        }
    }

    /**
     * All three must hold: the global KTV mode flag, an enabled value of exactly true, and
     * ktvEnabled; a null enabled value counts as false.
     */
    fun canApplyEffect(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75503)
        return if (result.isSupported) {
            result.result as Boolean
        } else KtvConfigs.ktvModeEnabled && enabledLiveData.value == true && ktvEnabled
    }

    /**
     * Runs on each headset emission; the value must be stored before refreshSelection reads it
     * through canApplyEffect.
     */
    fun onMicStateChanged(isEnabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isEnabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 75523).isSupported) {
            return
        }
        enabledLiveData.value = isEnabled
        refreshSelection()
    }

    fun setEchoMode(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 75541).isSupported) {
            return
        }
        // Reported as none when nothing is selected; the report is sent even without a player.
        val tuningName: String = selectedEffectLiveData.value?.name ?: "none"
        getPlayer()?.requestEcho(enabled)
        KtvApiReporter.reportBusinessCall("set_echo_mode",
                mapOf(
                        Pair("value", if (enabled) "true" else "false"),
                        Pair("tuning_name", tuningName))
        )
    }

    fun setEchoEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 75512).isSupported) {
            return
        }
        // Only forwards the preference; without a player nothing is stored.
        getPlayer()?.setHardwareEchoPref(enabled)
    }

    /**
     * Maps play events onto effectStateLiveData: Idle becomes TuningEventWithParams, Ended becomes
     * TuningIdleEvent, and Timed2 becomes a TuningTimeEvent carrying its milliseconds. Other
     * states are ignored, and a null player subscribes nothing.
     */
    fun bindPlayer(player: KtvCoreController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(player), this, changeQuickRedirect, false, 75544).isSupported) {
            return
        }
        player?.eventSubject?.subscribe(object : Consumer<PlayState> {
            override fun accept(playState: PlayState) {
                if (!PatchProxy.proxy(arrayOf<Any?>(playState), this, changeQuickRedirect, false, 75501).isSupported) {
                    when (playState) {
                        is PlayState.Idle -> effectStateLiveData.value = TuningEvent.TuningEventWithParams()
                        is PlayState.Ended -> effectStateLiveData.value = TuningEvent.TuningIdleEvent
                        is PlayState.Timed2 -> effectStateLiveData.value = TuningEvent.TuningTimeEvent(playState.timeMillis)
                        else -> {}
                    }
                }
            }
        })?.let {
            RxUtils.addTo(it, disposables)
        }
    }

    /** Loads the tuning effect list; onLoaded posts it to effectListLiveData. */
    fun subscribeEffectList() {
        // Adding the returned disposable gives the load the same lifetime as the other
        // subscriptions.
        disposables.add(effectManager.loadTuningEffects(this))
    }

    /** Fetches the effect list from the server; onRefreshed/onFetchFailed reapply the selected effect. */
    fun subscribeEffectState() {
        disposables.add(effectManager.fetchTuningEffects(this))
    }

    /** The player's echo state, null while there is no player. */
    val echoLiveData: MutableLiveData<Boolean>?
        get() = getPlayer()?.echoLiveData

    fun isPlayerAvailable(): Boolean = getPlayer() != null

    /** The player's pitch shift in semitones, 0 without a player. */
    val pitchShift: Int
        get() = getPlayer()?.pitchShift?.toInt() ?: 0

    /**
     * The step defaults to 1.0; without a player nothing changes, as with decreasePitch.
     */
    fun increasePitch(pitch: Double = 1.0) {
        getPlayer()?.increasePitch(pitch)
    }

    fun decreasePitch(pitch: Double = 1.0) {
        getPlayer()?.decreasePitch(pitch)
    }

    /**
     * Without a player, fixed defaults are reported: 100 for voice and 30 for music.
     */
    fun getVoiceVolume(): Float = getPlayer()?.voiceVolume ?: 100.0f

    fun getMusicVolume(): Float = getPlayer()?.musicVolume ?: 30.0f

    fun setVoiceVolume(volume: Float) {
        getPlayer()?.setVoiceVolume(volume)
    }

    fun setMusicVolume(volume: Float) {
        getPlayer()?.setMusicVolume(volume)
    }

    fun isHardwareEchoEnabled(): Boolean = getPlayer()?.isHardwareEchoEnabled() == true

    /** Whether the current track has both the original and the accompaniment. */
    fun isCurrentFullTrackSupported(): Boolean =
        getCurrentTrack()?.getSupportType() == AccompanimentSong.SupportType.ALL_SUPPORT

    /** Switches the original vocal and keeps the mode for the next song: 1 when on, 2 when off. */
    fun setFullTrackEnabled(enabled: Boolean) {
        getPlayer()?.setOriginEnable(enabled)
        // The stored mode is read by isFullTrackEnabled when no track is loaded.
        LiveSettingKeys2.KTV_ORIGIN_MODE_KEEP.value = if (enabled) 1 else 2
    }

    /**
     * Shows the auto-balance toast once per room owner while auto balance is on; the owner id is
     * kept so later calls skip it.
     */
    fun remindAutoBalanceIfNeeded() {
        if (!LiveConfigSettingKeys.LIVE_KTV_LOUDNESS_BALANCE_CONFIG.value.enableAutotune) return
        val ownerId = room.ownerUserId
        if (!LiveSettingKeys2.KTV_MUSIC_BALANCE_REMINDED_USERS.value.contains(ownerId)) {
            app.common.util.ToastUtils.showResToast(com.bytedance.android.livesdk.ktvimpl.R.string.garvinia_ktv_auto_balance_opened)
            LiveSettingKeys2.KTV_MUSIC_BALANCE_REMINDED_USERS.value.add(ownerId)
        }
    }

    /**
     * True only when a player exists and reports hardware echo support.
     */
    fun isEchoSupported(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75536)
        return if (result.isSupported) {
            result.result as Boolean
        } else getPlayer()?.isHardwareEchoSupported() == true
    }

    init {
        // Binding happens only when the main-scene view model exists. An existing player is bound
        // at once; otherwise the player observable's emissions go to PlayerBindingConsumer with
        // this view model.
        if (mainSceneViewModel != null && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75506).isSupported) {
            val ktvCoreController = getPlayer()
            if (ktvCoreController != null) {
                bindPlayer(ktvCoreController)
            } else mainSceneViewModel?.ktvCoreController
                    ?.asObservable()
                    ?.subscribe(PlayerBindingConsumer<Any?>(this))
                    ?.let {
                        RxUtils.addTo(it, disposables)
                    }
        }

        // Headset emissions drive onMicStateChanged, updating enabledLiveData and the selection.
        // This subscription is made whenever the instance exists, even if the player binding above
        // was skipped.
        KtvMainSceneViewModel.getInstance()?.headsetState?.asObservable()?.subscribe(object : Consumer<Boolean> {
            override fun accept(isEnabled: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(isEnabled), this, changeQuickRedirect, false, 75498).isSupported) {
                    return
                }
                onMicStateChanged(isEnabled)
            }
        })?.let {
            RxUtils.addTo(it, disposables)
        }
    }
}
