/*
 * Tracks the VS live room's playback resolution, performs switches and shows a tip for each switch
 * outcome. onBind copies the room, points the copy at the selected camera's stream, builds an
 * index-to-quality map and the current label, then subscribes to the player's event hub and to the
 * data center's target-resolution key. Switches come from that key, from the hint's callback, or
 * from an automatic step down after playback completes; each one posts a StreamInfo on the
 * EventBus and shows a loading tip. Player events then settle the switch through the data center's
 * "action_switch_live_resolution" flag, and onReleaseData cancels the timers and removes the
 * observers.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.text.TextUtils
import androidx.lifecycle.Observer
import live.base.robust.JsonUtils
import app.player.api.PlayerEventHub
import app.player.api.PlayerManager
import app.core.ServiceLocator
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import app.live.resolution.AudienceResolution
import app.live.events.StreamInfo
import app.live.overlay.ResolutionSwitchHint
import app.events.EventBus
import app.prefs.LivePluginProperties
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VSLiveResolutionServiceWidget : LiveRecyclableWidget(), ResolutionSwitchHint.SwitchCallback, Observer<KVData> {

    /**
     * Assigned only by scheduleTipHide with a positive delay, so every dispose first checks
     * isInitialized.
     */
    private lateinit var tipTimer: Disposable
    /**
     * Delayed automatic step-down retry started from playComplete; playResume and onReleaseData
     * cancel it.
     */
    private var pendingTipDisposable: Disposable? = null
    private var tipPresenter: ResolutionSwitchHint? = null

    private var currentResolution: String? = null
    /**
     * True from scheduling a step-down retry until it fires or playback resumes; while set,
     * playComplete schedules no further retry.
     */
    private var switchPending = false

    private var currentRoom: Room? = null
    /**
     * 这个room是内部播放器的，用于记录正在直播的cameraId对应的多码流地址
     */
    private var switchRoom: Room? = null
    /**
     * Last requested quality name; playResume turns it into the shown label once a switch
     * succeeds.
     */
    private var targetResolution: String? = null
    private var cameraDisposable: Disposable? = null
    /**
     * Compared by identity so that repeated calls to observePlayerEvents add observers to a given
     * hub only once.
     */
    private var observedEventHub: IRoomEventHub? = null

    /**
     * 码率序号到清晰度名的映射，降级时用来查找下一档
     */
    private val qualityNames = mutableMapOf<Int, String>()

    override fun onBind(vararg objects: Any?) {
        // Without a data center or room nothing is set up, including tipPresenter, so later tips
        // have nothing to show.
        val dataCenter = dataCenter ?: return
        currentRoom = dataCenter.get<Room>("data_room") ?: return
        // 这里不能直接修改currentRoom
        switchRoom = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(currentRoom), Room::class.java)
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        if (vsPlayerContext != null) {
            // isVSLive is read once here; the camera subscription is made only if it is true at
            // bind time.
            vsPlayerContext.isVSLive.takeIf { it.value }?.let {
                updateCameraStream(vsPlayerContext.cameraId.value)
                // On every later camera change the stream is swapped and the quality index map and
                // the current label are rebuilt for that camera's streams; player listeners are
                // added only for a new event hub.
                cameraDisposable?.dispose()
                cameraDisposable = vsPlayerContext.cameraId.asObservable().subscribe { cameraId ->
                    cameraId?.let {
                        updateCameraStream(it)
                        observePlayerEvents()
                        observeTargetResolution()
                        buildQualityNames()
                        currentResolution = getDefaultResolution()
                    }
                }
            }
        }
        // Runs for every room after any camera update, so the map and the label reflect
        // switchRoom's current stream.
        observePlayerEvents()
        observeTargetResolution()
        buildQualityNames()
        currentResolution = getDefaultResolution()
        tipPresenter = ResolutionSwitchHint(context, this)
    }

    /**
     * 更新内部播放器的room
     */
    private fun updateCameraStream(cameraId: Long) {
        // Non-positive ids are skipped and switchRoom keeps the stream it already has.
        if (cameraId <= 0) return
        // Starts from the room-level stream and style, so an id missing from cameraInfos, for
        // example 7 with no entry 7, restores the room-level stream in switchRoom.
        var streamUrl = currentRoom?.streamUrl
        var style = currentRoom?.episodeExtra?.style
        if (currentRoom?.episodeExtra?.cameraInfos?.isEmpty() == true) return
        val cameraInfos = currentRoom?.episodeExtra?.cameraInfos ?: return
        for (info in cameraInfos) {
            if (info.cameraId == cameraId) {
                streamUrl = info.streamUrl
                style = info.style
                break
            }
        }
        // A null stream leaves switchRoom as it was; style is written only when it is non-null.
        if (streamUrl == null) {
            return
        }
        switchRoom?.streamUrl = streamUrl
        style?.let { switchRoom?.episodeExtra?.style = it }
    }

    private fun scheduleTipHide(delayMs: Long) {
        // A zero or negative delay hides the tip at once on the calling thread; otherwise an
        // io-thread timer hides it on the main thread.
        if (delayMs > 0) {
            tipTimer = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ServiceLocator.getService(IVSPlayerService::class.java)
                        .provideVSPlayerTipService(dataCenter)
                        ?.hideTip("resolution")
                }
        } else {
            ServiceLocator.getService(IVSPlayerService::class.java)
                .provideVSPlayerTipService(dataCenter)
                ?.hideTip("resolution")
        }
    }

    private fun observeTargetResolution() {
        val dataCenter = dataCenter ?: return
        dataCenter.observe("data_target_resolution", this)
    }

    override fun onChanged(t: KVData?) {
        val kvData = t ?: return
        // Only the target-resolution key starts a switch; null data yields a null target and no
        // switch.
        if (TextUtils.isEmpty(kvData.key) || kvData.key != "data_target_resolution") {
            return
        }
        targetResolution = (kvData.data as String?)
        targetResolution?.let {
            startResolutionSwitch(it, true)
        }
    }

    private fun buildQualityNames() {
        // Multi-pull rooms take names from qualityList; other rooms take them from the qualities
        // array.
        val qualityNameList = if (switchRoom?.isMultiPullDataValid == true) {
            switchRoom?.streamUrl?.qualityList?.map { quality ->
                quality.name
            }
        } else {
            switchRoom?.streamUrl?.qualities?.toList()
        }
        qualityNames.clear()
        qualityNameList?.let { list ->
            for (index in list.indices.reversed()) {
                qualityNames[index] = list[index]
            }
        }
    }

    /**
     * 内部播放器当前的清晰度，取不到时用默认清晰度
     */
    private fun getDefaultResolution(): String {
        // Matches the player's current sdkKey against qualityList; if nothing matches, the label
        // comes from the stream's default quality name, or from an empty string when that is
        // absent.
        val resolution = switchRoom?.streamUrl?.qualityList?.find {
            it.sdkKey == PlayerManager.getCurrentClient()?.getCurrentResolution()
        }?.name

        return if (!TextUtils.isEmpty(resolution)) {
            AudienceResolution.getResolutionLabel(true, resolution)
        } else if (switchRoom?.isMultiPullDataValid == true) {
            AudienceResolution.getResolutionLabel(true, switchRoom?.streamUrl?.multiStreamDefaultQualityName ?: "")
        } else {
            AudienceResolution.getResolutionLabel(true, switchRoom?.streamUrl?.defaultQuality ?: "")
        }
    }

    private fun startResolutionSwitch(resolutionName: String, isUserAction: Boolean) {
        // Without the copied room nothing is posted and no tip is shown.
        switchRoom ?: return
        targetResolution = resolutionName
        // A multi-pull room sends the matched quality object with a null URL and null SDK params;
        // any other room sends a built pull URL and params with a null quality.
        val curQuality = switchRoom?.takeIf { it.isMultiPullDataValid }?.let { room ->
            room.streamUrl.qualityList.find {
                it.name == resolutionName
            }
        }
        val pullStreamData = if (switchRoom?.isMultiPullDataValid == true) null else switchRoom?.buildPullUrl(resolutionName)
        val sdkParam = if (switchRoom?.isMultiPullDataValid == true) null else switchRoom?.getSdkParams(resolutionName)
        // The actual switch is left to the EventBus subscriber; userTriggered is false for
        // automatic step-down retries.
        EventBus.getInstance().post(StreamInfo(resolutionName, pullStreamData, sdkParam, curQuality).also {
            it.userTriggered = isUserAction
        })
        // The loading tip hides itself after ten seconds unless a success or failure tip replaces
        // it first.
        showResolutionTip(AudienceResolution.getResolutionLabel(true, resolutionName), STATE_LOADING, TIP_TIMEOUT)
    }

    private fun observePlayerEvents() {
        val client = PlayerManager.getCurrentClient() ?: return
        // 这里也用Player的Lifecycle
        val eventHub = client.getEventHub()
        // Observers are bound to the player client's lifecycle owner rather than the widget's.
        val lifecycleOwner = PlayerManager.getCurrentClient()?.lifecycleOwner ?: return
        // Observers are added once per event hub, so a camera change on the same player adds none.
        if (observedEventHub === eventHub) return
        observedEventHub = eventHub
        eventHub.run {
            playerMediaError.observe(lifecycleOwner) {
                // Errors count only while a switch is in progress; they clear the flag, post the
                // failure command and show a five-second failure tip.
                val isSwitchingResolution = dataCenter?.get("action_switch_live_resolution", false) ?: false
                if (!isSwitchingResolution) return@observe
                dataCenter?.put("cmd_switch_resolution_fail", 0)
                dataCenter?.put("action_switch_live_resolution", false)
                showResolutionTip(null, STATE_FAILED, FAIL_TIMEOUT)
            }
            (this as? PlayerEventHub)?.paused?.observe(lifecycleOwner) {
                val isSwitchingResolution = dataCenter?.get("action_switch_live_resolution", false) ?: false
                if (!isSwitchingResolution) return@observe
                dataCenter?.put("cmd_switch_resolution_fail", 0)
                dataCenter?.put("action_switch_live_resolution", false)
                showResolutionTip(null, STATE_FAILED, FAIL_TIMEOUT)
            }
            playResume.observe(lifecycleOwner) {
                val isSwitchingResolution = dataCenter?.get("action_switch_live_resolution", false) ?: false
                // A resume during a switch clears the flag, takes the label from targetResolution,
                // and publishes and persists it only if that label is non-empty, also clearing the
                // step-down marker.
                if (isSwitchingResolution) {
                    dataCenter?.put("action_switch_live_resolution", false)
                    dataCenter?.put("cmd_switch_resolution_success", 0)
                    currentResolution = AudienceResolution.getResolutionLabel(true, targetResolution)
                    if (!TextUtils.isEmpty(currentResolution)) {
                        showResolutionTip(currentResolution, STATE_SUCCESS, SUCCESS_TIMEOUT)
                        dataCenter?.put("data_switch_resolution_by_resolution", currentResolution)
                        LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.setValue(currentResolution)

                        dataCenter?.put("data_video_resolution_degrade", null)
                    }
                }
                // Any resume also cancels a pending step-down retry and hides the tip immediately.
                if (switchPending) {
                    pendingTipDisposable?.dispose()
                    scheduleTipHide(0)
                    switchPending = false
                }
            }
            playComplete.observe(lifecycleOwner) {
                if (switchPending) {
                    return@observe
                }
                // A null flag, as when the data center is missing, also returns, so a step-down
                // runs only when the flag is explicitly false.
                val isSwitchingResolution = dataCenter?.get("action_switch_live_resolution", false)
                if (isSwitchingResolution != false) {
                    return@observe
                }
                // A step-down also needs a lower entry in the quality map and no active screen
                // casting.
                val targetDegradeResolution = getDegradeTargetResolution()
                if (TextUtils.isEmpty(targetDegradeResolution)) {
                    return@observe
                }
                if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                    // 当投屏的时候，直接返回
                    return@observe
                }
                // After five seconds the consumer clears switchPending and starts a non-user
                // switch to the lower quality.
                pendingTipDisposable = Observable.timer(PENDING_TIP_DELAY, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResolutionRetryConsumer(this@VSLiveResolutionServiceWidget, targetDegradeResolution!!))
                switchPending = true
            }
            if (this is PlayerEventHub) {
                // The emitted sdkKey maps to a quality name only for multi-pull rooms; otherwise
                // null is stored and the label is built from null.
                dataSourceUrl?.observe(lifecycleOwner) { sdkKey ->
                    sdkKey?.let { sdkKey ->
                        val qualityName = switchRoom?.takeIf { it.isMultiPullDataValid }?.let { room ->
                            room.streamUrl.qualityList.find { it.sdkKey == sdkKey }?.name
                        }
                        dataCenter?.put("data_video_resolution_degrade", qualityName)
                        dataCenter?.put("data_switch_resolution_by_resolution", qualityName)
                        currentResolution = AudienceResolution.getResolutionLabel(true, qualityName)
                        showResolutionTip(currentResolution, STATE_DEGRADE, SUCCESS_TIMEOUT)
                    }
                }
            }

        }
    }

    private fun showResolutionTip(resolution: String?, state: Int, delayMs: Long) {
        // Cancels the previous tip's hide timer so it cannot hide the new tip early.
        if (this::tipTimer.isInitialized) {
            tipTimer.dispose()
        }
        // The presenter is updated first, then anchored under the "resolution" key that hideTip
        // later removes.
        ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(dataCenter)?.apply {
            tipPresenter?.run {
                showState(resolution, state)
                this@apply.showTipWithAnchor("resolution", this)
            }
        }
        // With a zero delay the tip stays until the user or a later call hides it.
        if (delayMs > 0) {
            scheduleTipHide(delayMs)
        }
    }

    /**
     * Holds a reference to the widget until the timer fires or is disposed.
     */
    private class ResolutionRetryConsumer(
        private val widget: VSLiveResolutionServiceWidget,
        private val targetResolution: String
    ) : Consumer<Long> {
        override fun accept(t: Long?) {
            widget.switchPending = false
            widget.startResolutionSwitch(targetResolution, false)
        }
    }

    override fun onInit(vararg objects: Any?) {}

    override fun switchResolution(targetResolution: String?) {
        // The hint reports a label, which is converted to key form before the switch; the current
        // tip is hidden first.
        val sdkKey = AudienceResolution.getResolutionKey(true, targetResolution.orEmpty())
        scheduleTipHide(0)
        startResolutionSwitch(sdkKey, true)
    }

    override fun onCloseClicked() {
        scheduleTipHide(0)
    }

    override fun onReleaseData() {
        // Forgetting observedEventHub lets a later bind register observers again;
        // scheduleTipHide(0) starts no timer, so only an older timer is disposed afterwards.
        cameraDisposable?.dispose()
        pendingTipDisposable?.dispose()
        switchPending = false
        detachPlayerObservers()
        observedEventHub = null
        dataCenter?.removeObserver(this)
        scheduleTipHide(0)
        if (this::tipTimer.isInitialized) {
            tipTimer.dispose()
        }
    }

    private fun detachPlayerObservers() {
        // Observers are removed from the current client's hub for its lifecycle owner, which may
        // not be the hub that was observed earlier.
        val client = PlayerManager.getCurrentClient() ?: return
        val eventHub = client.getEventHub()
        PlayerManager.getCurrentClient()?.lifecycleOwner?.let { owner ->
            (eventHub as? PlayerEventHub)?.dataSourceUrl?.removeObservers(owner)
            eventHub.playerMediaError.removeObservers(owner)
            eventHub.playResume.removeObservers(owner)
            (eventHub as? PlayerEventHub)?.paused?.removeObservers(owner)
            eventHub.playComplete.removeObservers(owner)
        }
    }

    private fun getDegradeTargetResolution(): String? {
        // The current label is converted back to key form for comparison; with
        // {2:"hd",1:"sd",0:"ld"} and key "sd", index 1 matches and "ld" is returned.
        val currentQuality = AudienceResolution.getResolutionKey(true, currentResolution ?: "")
        for (index in qualityNames.keys) {
            if (TextUtils.equals(qualityNames[index], currentQuality)) {
                // Index 0 has no lower entry, so the lookup gives null.
                val targetQuality = qualityNames[index - 1]
                return targetQuality
            }
        }
        return null
    }

    companion object {
        /**
         * State codes handed to ResolutionSwitchHint.showState.
         */
        private const val STATE_LOADING = 1
        private const val STATE_SUCCESS = 2
        private const val STATE_FAILED = 4
        private const val STATE_DEGRADE = 5
        /**
         * Durations in milliseconds: loading tip ten seconds, success and failure tips five
         * seconds, step-down retry delay five seconds.
         */
        private const val TIP_TIMEOUT = 10000L
        private const val SUCCESS_TIMEOUT = 5000L
        private const val FAIL_TIMEOUT = 5000L
        private const val PENDING_TIP_DELAY = 5000L
    }
}
