/*
 * Drives karaoke backing-track playback on a live stream's audio filter manager and keeps the
 * controller's own record of it in step. setBgmMusic loads a song: it registers the progress
 * callback, enables the mixer, picks track files by the song's support type, then applies pitch,
 * volumes and loudness, starts the ear monitor and resumes playback. Engine callbacks are
 * re-posted to the main thread, where they update the started, stopped and position fields and
 * publish PlayState values on eventSubject. stopMusic and releaseBgm undo a load, echo changes can
 * be held back between saveEchoState and restoreEcho, and volumes persist in plugin properties.
 */
package app.ktv.conflict

import app.events.EventBus
import app.ktv.conflict.event.EarMonitorReadyEvent
import app.ktv.download.LocalMusicCache
import app.ktv.state.KtvMode
import app.ktv.config.KtvApiReporter
import app.ktv.config.longToMillis
import app.live.message.AccompanimentSong
import app.live.ui.PlayState
import app.prefs.LivePluginProperties
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.postToMainThread
import live.effect.sound.SoundRepelContext
import app.live.flag.FrameSaver
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.ss.avframework.livestreamv2.ILiveStream
import com.ss.avframework.livestreamv2.audioeffect.AudioEffectProcessor
import com.ss.avframework.livestreamv2.filter.IAudioFilterManager
import com.bytedance.live.datacontext.findDataContext
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.min

/**
 * Every engine call goes through a nullable manager, so with a null stream the controller still
 * tracks songs, volumes and pitch but nothing reaches the audio engine.
 */
class KtvCoreController(private val liveStream: FrameSaver?) {
  private val audioFilterManager: IAudioFilterManager? = liveStream?.audioFilterMgr

  /**
   * Volumes are kept on a 0 to 100 scale and divided by 100 only when handed to the engine.
   */
  @JvmField var voiceVolume: Float
  @JvmField var musicVolume: Float

  /**
   * Starts true, so the first usable song loaded by setBgmMusic flips it to playing through
   * togglePause.
   */
  var paused: Boolean = true
    private set

  /**
   * Used only as the mode name in reports and logs.
   */
  private var functionType: KtvMode = KtvMode.PRIVINIX

  val echoLiveData = MutableLiveData<Boolean>()

  /**
   * Set true whenever echo is switched on, and only cleared when stopMusic re-reads the live data.
   */
  var echoEnabled: Boolean = false

  init {
    if (audioFilterManager == null) {
      KtvApiReporter.reportBusinessCall("audio_filter_manager_null", emptyMap())
    }

    // Falls back from the last saved voice volume to the default setting, then to the remote
    // volume config.
    voiceVolume =
      (LivePluginProperties.LIVE_KTV_LAST_VOICE_VOLUME.value
        ?: LiveSettingKeys.KTV_DEFAULT_VOICE_VOLUME.value
        ?: LiveConfigSettingKeys.LIVE_KTV_VOLUME_CONFIG.value.voiceVolume).toFloat()
    // Without a saved music volume the default is 30 out of 100.
    musicVolume = (LivePluginProperties.LIVE_KTV_LAST_MUSIC_VOLUME.value?.toFloat() ?: 30f)

    LivePluginProperties.LIVE_KTV_LAST_HARDWARE_ECHO.value
    // A fresh MutableLiveData holds no value, so this starts as false.
    echoEnabled = echoLiveData.value ?: false
  }

  val eventSubject = PublishSubject.create<PlayState>()

  private val bgmProgressCallback = object : AudioEffectProcessor.CallbackV2 {

    // The started flag lets only the first start after setBgmMusic reset the position and emit
    // Idle.
    override fun start() {
      postToMainThread {
        if (!started) {
          switchPending = false
          stopped = false
          started = true
          // Resets the position to the requested start offset, or 0 when no song is held.
          currentPosition = getStartPosition()
          if (KtvComponent.getInstance()?.hasBgm2?.value != true) KtvComponent.getInstance()?.hasBgm2?.value = true
          LogUtils.debug("garvinia_ktv", "on start bgm, invoke class :" + javaClass.name)
          eventSubject.onNext(PlayState.Idle)
        }
      }
    }

    override fun stop() {
      postToMainThread {
        // Guarded so repeated stops emit Ended and report only once per song.
        if (!stopped) {
          currentPosition = null
          stopped = true
          LogUtils.debug("garvinia_ktv", "on stop bgm, invoke class :" + javaClass.name)
          eventSubject.onNext(PlayState.Ended)
          musicPanel?.let {
            KtvApiReporter.playerStopCalled(it, functionType.name)
          }
        }
      }
    }

    override fun onError(statusCode: Int, ex: Exception?) {
      postToMainThread {
        // Clearing stopped first makes the following stop run in full, so observers get Failed and
        // then, one main-thread post later, Ended.
        stopped = false
        eventSubject.onNext(PlayState.Failed(statusCode, ex))
        // Inside this object the call resolves to the callback's own stop, not to stopMusic.
        stop()
        musicPanel?.let {
          KtvApiReporter.playMusicPlayFailed(it, functionType.name, statusCode, ex)
          LogUtils.errorWithThrowable("KtvCoreController", "error on ${this@KtvCoreController.functionType.name}, status_code: ${statusCode}", ex)
        }
      }
    }

    override fun onProgress(position: Long) {
      postToMainThread {
        val start = getStartPosition()
        // Progress from before the requested start offset is dropped, so positions never go back
        // past the start.
        if (start != null && position < start) return@postToMainThread
        if (originEnabled) switchPending = true
        currentPosition = position
        eventSubject.onNext(PlayState.Timed2(position))
        if (KtvComponent.getInstance()?.hasBgm2?.value != true) KtvComponent.getInstance()?.hasBgm2?.value = true
        getTotalDuration()?.let { total ->
          val elapsed = getElapsed()
          // Treats playback as finished within one second of the end. Example: start 5000, total
          // 180000, position 184500 gives elapsed 179500, a gap of 500, so stop runs.
          if (abs(elapsed - total) < 1000) stop()
        }
      }
    }
  }

  fun setBgmMusic(
    panel: AccompanimentSong,
    functionType: KtvMode,
    flag: Int = 0,
    startPosition: Long = 0L,
    forcePlayState: Long? = null
  ) {
    // The listener is registered before the tracks are set so the start callback for this song is
    // not missed.
    audioFilterManager?.setBGMProgressListener(bgmProgressCallback)
    KtvComponent.getInstance()?.echoStateCheckEvent2?.send(Any())
    KtvComponent.getInstance()?.hasBgm2?.value = true

    KtvApiReporter.setBgmMusicCalled(panel, functionType.name)
    disableEffectConflict()

    // The panel must be set before setBgmFileSet, because the no-track case calls stopMusic, which
    // clears it and makes the check below return early.
    setPanel(panel)
    // Clearing both flags lets the next start and stop callbacks act for this song.
    stopped = false
    started = false
    this.functionType = functionType
    this.startPosition = startPosition
    currentPosition = startPosition

    LogUtils.info(
      "garvinia_ktv", JSONObject().apply {
        put("extra", "setBGMMusic,track:${panel.getSupportType()}")
        put("fullTrackLocalPath", panel.originUrl)
        put("accompanimentTrackLocalPath", panel.accompanimentUrl)
        put("lrcLocalPath", panel.songName)
        put("midiLocalPath", panel.lyricUrl)

        put("state", panel.pageSize)
        put("mId", panel.songDetail.id)
        put("mTitle", panel.songDetail.title)
        put("to_nickName", panel.songDetail.orderInfo?.userInfo?.nickname)
        put("source", panel.source)
      }.toString()
    )

    resetPitch()
    setVoiceVolume(voiceVolume)
    setMusicVolume(musicVolume)
    setBgmFileSet(flag, panel, startPosition)
    // Runs after setBgmFileSet because the track it measures depends on originEnabled, which that
    // call may change.
    updateLufs()
    if (musicPanel == null) return
    initEarMonitor()
    // Playback always ends up resumed after a new song with a usable track is set, whatever the
    // pause state was before.
    if (paused) togglePause()

    // the shorter of the server duration and the duration reported by the stream
    val streamInfo = audioFilterManager?.streamInfo
    val receivedDuration = streamInfo?.getLong("receiver_total_duration")
    val serverDuration = longToMillis(panel.songDetail.duration)
    // Example: 181000 from the stream and 180000 from the server gives 180000; a stream value of 0
    // or none falls back to the server value.
    totalDuration = if (receivedDuration != null && receivedDuration > 0) {
      min(receivedDuration, serverDuration)
    } else {
      serverDuration
    }
    // A gap of exactly 1000 ms is not reported; only larger gaps are.
    if (receivedDuration != null && abs(receivedDuration - serverDuration) > 1000) {
      KtvApiReporter.reportBusinessCall(
        "duration_huge_gap",
        mapOf(
          "server" to serverDuration.toString(),
          "live_core" to receivedDuration.toString()
        )
      )
    }
  }

  /**
   * Turns off the voice changer if it is on, reporting the current sound state, and enables the
   * filter manager with mixing on and looping off only when it was disabled.
   */
  private fun disableEffectConflict() {
    if (audioFilterManager != null) {
      val strangeVoice = audioFilterManager.audioStrangeVoice
      if (strangeVoice != null && strangeVoice.isEnable) {
        audioFilterManager.audioStrangeVoice?.setEnable(false)
        val soundState = (findDataContext("SoundRepelContext") as? SoundRepelContext)?.repelState?.value?.name
        KtvApiReporter.soundEffectChange(soundState.toString(), true, audioFilterManager.isEnable)
      }
    }
    if (audioFilterManager != null && !audioFilterManager.isEnable) {
      audioFilterManager.setEnable(true)
      audioFilterManager.setMixerEnable(true)
      audioFilterManager.setLoopEnable(false)
    }
  }

  /**
   * With no argument the setting toggles; the loudness targets are then recomputed for the newly
   * chosen track.
   */
  fun setOriginEnable(enable: Boolean? = null) {
    originEnabled = enable ?: !originEnabled
    audioFilterManager?.setOriginEnable(originEnabled)
    updateLufs()
  }

  fun stopMusic() {
    pausePlayback()
    KtvApiReporter.reportBusinessCall(
      "KtvCoreController_stop_called",
      mapOf(
        "pre_music_id" to musicPanel?.songDetail?.id.toString(),
        "pre_music_name" to (musicPanel?.songDetail?.title ?: "")
      )
    )
    // After the panel is cleared, position and duration getters return null.
    setPanel(null)
    audioFilterManager?.setBGMMusic(null)
    audioFilterManager?.setBGMProgressListener(null)
    audioFilterManager?.setEnable(false)
    disableEchoIfOn()
    // Echo was just turned off if it was on, so this always leaves echoEnabled false.
    echoEnabled = echoLiveData.value ?: false
  }

  private fun disableEchoIfOn() {
    if (echoLiveData.value == true) setEcho(false)
  }

  private fun setBgmFileSet(flag: Int, accompaniment: AccompanimentSong, startTime: Long) {
    val rec = audioFilterManager
    // Clears any previous track before loading the new one.
    rec?.setBGMMusic(null)

    // 0: both tracks, 1: origin only, 2: accompaniment only, 3: no track
    when (accompaniment.getSupportType().ordinal) {
      0 -> {
        // the file-set switch selects the cached track paths resolved by LocalMusicCache
        if (LiveConfigSettingKeys.LIVE_KTV_FILE_SET.value) {
          rec?.setBGMMusic(
            LocalMusicCache.getCachedTrackPath(accompaniment),
            LocalMusicCache.getCachedTrackFallbackPath(accompaniment),
            startTime
          )
        } else {
          rec?.setBGMMusic(accompaniment.accompanimentUrl, accompaniment.originUrl, startTime)
        }
        // A flag of 0 keeps the previous origin setting, 1 turns the original track on, and any
        // other value turns it off.
        if (flag != 0) originEnabled = flag == 1
        rec?.setOriginEnable(originEnabled)
      }

      1 -> {
        if (LiveConfigSettingKeys.LIVE_KTV_FILE_SET.value) {
          rec?.setBGMMusic(LocalMusicCache.getCachedTrackFallbackPath(accompaniment), null, startTime)
        } else {
          rec?.setBGMMusic(accompaniment.originUrl, null, startTime)
        }
        // Only the field is updated here; the engine receives no origin switch in this case.
        originEnabled = true
      }

      2 -> {
        if (LiveConfigSettingKeys.LIVE_KTV_FILE_SET.value) {
          rec?.setBGMMusic(LocalMusicCache.getCachedTrackPath(accompaniment), null, startTime)
        } else {
          rec?.setBGMMusic(accompaniment.accompanimentUrl, null, startTime)
        }
        originEnabled = false
      }

      3 -> {
        // No playable track: the song is dropped, the user sees a toast and the failure is
        // reported and logged.
        stopMusic()
        ToastUtils.showToast(ResUtil.getString(R.string.garvinia_ktv_file_break_down))
        KtvApiReporter.reportBusinessCall("set_bgm_failed", mapOf("reason" to "both of origin and accompaniment are empty"))
        LogUtils.info("KtvCoreController", "both of origin and accompaniment are empty.")
      }
    }
  }

  private var effectFilePath: String? = null
  /**
   * Mirrors the last applied pitch so applyTuning can restore it after the engine was reset.
   */
  private var savedPitch: Double = 0.0
  var pitchShift: Double = 0.0

  /**
   * Re-applies the last effect file and pitch; resetTuning clears the engine but not the stored
   * path, so the effect comes back here.
   */
  fun applyTuning() {
    audioFilterManager?.setTuningParams(effectFilePath)
    audioFilterManager?.setPitchShift(savedPitch)
  }

  internal fun getPitchShift(): Double? = audioFilterManager?.pitchShift
  var pitchListener: ((Double) -> Unit)? = null
  fun increasePitch(delta: Double) {
    // Pitch is capped at 4.0. Example: 3.5 raised by 1.0 becomes 4.0.
    pitchShift = (pitchShift + delta).coerceAtMost(4.0)
    audioFilterManager?.setPitchShift(pitchShift)
    pitchListener?.invoke(pitchShift)
    savedPitch = pitchShift
  }

  fun decreasePitch(delta: Double) {
    // Pitch is floored at -4.0, mirroring increasePitch.
    pitchShift = (pitchShift - delta).coerceAtLeast(-4.0)
    audioFilterManager?.setPitchShift(pitchShift)
    pitchListener?.invoke(pitchShift)
    savedPitch = pitchShift
  }

  fun resetPitch() {
    pitchShift = 0.0
    audioFilterManager?.setPitchShift(pitchShift)
    pitchListener?.invoke(pitchShift)
    savedPitch = pitchShift
  }

  fun resetTuning() {
    audioFilterManager?.setTuningParams(null)
  }

  /**
   * Requires both config switches and engine support for hardware ear monitoring.
   */
  fun isHardwareEchoSupported(): Boolean {
    if (!LiveConfigSettingKeys.ENABLE_KTV_HARDWARE_ECHO.value) return false
    if (!LiveSettingKeys.KTV_HARDWARE_ECHO_AB.value) return false
    return audioFilterManager?.isSupportHardWareEarMonitor == true
  }

  /**
   * While true, echo requests are stored instead of applied.
   */
  private var echoDeferred = false
  private var pendingEcho: Boolean? = null

  /**
   * Applies the last stored request; pendingEcho is kept, so calling this again applies it again.
   */
  fun restoreEcho() {
    echoDeferred = false
    pendingEcho?.let { setEcho(it) }
  }

  /**
   * Example: with echo on, this stores true and turns echo off; a requestEcho(false) before
   * restoreEcho makes the restore leave echo off.
   */
  fun saveEchoState() {
    pendingEcho = echoLiveData.value
    disableEchoIfOn()
    echoDeferred = true
  }

  fun clearPendingEcho() {
    echoDeferred = false
    // Storing false means a later restoreEcho switches echo off rather than doing nothing.
    pendingEcho = false
  }

  fun requestEcho(echo: Boolean) {
    // Goes through the deferral gate, unlike setEcho, which always applies at once.
    if (echoDeferred) pendingEcho = echo else setEcho(echo)
  }

  fun setEcho(echo: Boolean) {
    audioFilterManager?.setEchoMode(echo)
    echoLiveData.value = echo
    if (echo) echoEnabled = true
  }

  fun setHardwareEchoPref(enable: Boolean) {
    LivePluginProperties.LIVE_KTV_LAST_HARDWARE_ECHO.value = enable
  }

  /**
   * If the stream is already known ready or hardware ear monitoring is supported, echo is enabled
   * now; otherwise it waits for the stream info listener.
   */
  fun initEarMonitor() {
    if (infoReady || audioFilterManager?.isSupportHardWareEarMonitor == true) {
      enableHardwareEcho()
    } else {
      liveStream?.setInfoListener(infoListener)
      audioFilterManager?.initEarMonitor()
    }
  }

  fun enableHardwareEcho() {
    if (!isHardwareEchoSupported()) return
    if (!isHardwareEchoEnabled()) return
    // Uses requestEcho so a deferred echo state is respected.
    requestEcho(true)
  }

  private var infoReady = false
  private val infoListener = ILiveStream.ILiveStreamInfoListener { type, _, _ ->
    // info type 31 marks the stream as ready for the ear monitor
    if (type == 31) {
      // Posted to the main thread, where the echo state and live data are updated.
      postToMainThread {
        infoReady = true
        enableHardwareEcho()
        EventBus.getInstance().post(EarMonitorReadyEvent())
      }
    }
  }

  fun isHardwareEchoEnabled(): Boolean {
    return LivePluginProperties.LIVE_KTV_LAST_HARDWARE_ECHO.value == true
  }

  @JvmField var totalDuration: Long? = null

  /**
   * Null while no song is held, whatever value the field keeps.
   */
  fun getTotalDuration(): Long? = if (musicPanel == null) null else totalDuration

  fun getCurrentPosition(): Long? = if (musicPanel == null) null else currentPosition

  /**
   * Returns 0 when either position is missing, such as after stop clears currentPosition.
   */
  fun getElapsed(): Long {
    val current = getCurrentPosition()
    val start = getStartPosition()
    return if (current != null && start != null) current - start else 0L
  }

  var startPosition: Long? = null

  @JvmField var currentPosition: Long? = null

  /**
   * Clears song state, tuning, pitch and the listener and disables the filter manager; unlike
   * stopMusic it neither pauses nor clears the loaded track.
   */
  fun releaseBgm() {
    KtvComponent.getInstance()?.let {
      if (it.hasBgm2?.value == true) KtvComponent.getInstance()?.hasBgm2?.value = false
    }
    if (musicPanel != null) setPanel(null)
    resetTuning()
    resetPitch()
    // Removing the listener stops further callbacks from changing position or emitting events.
    audioFilterManager?.setBGMProgressListener(null)
    audioFilterManager?.setEnable(false)
  }

  fun pausePlayback() {
    paused = true
    audioFilterManager?.pause()
  }

  var originEnabled = false

  /**
   * Returns 0 rather than null when no song is held.
   */
  internal fun getStartPosition(): Long? = if (musicPanel == null) 0L else startPosition
  var musicPanel: AccompanimentSong? = null

  /**
   * Set when progress arrives with the original track on, and cleared on the next start callback.
   */
  var switchPending: Boolean = false
    private set

  fun setMusicVolume(volume: Float) {
    // Values outside 0 to 100 are ignored. The saved preference truncates, so 45.7 stores 45,
    // while the engine gets 0.457.
    if (volume >= 0 && volume <= 100) {
      LivePluginProperties.LIVE_KTV_LAST_MUSIC_VOLUME.value = volume.toInt()
      audioFilterManager?.setBGMVolume(volume / 100)
      musicVolume = volume
    }
  }

  fun setVoiceVolume(volume: Float) {
    if (volume >= 0 && volume <= 100) {
      LivePluginProperties.LIVE_KTV_LAST_VOICE_VOLUME.value = volume.toInt()
      audioFilterManager?.setVoiceVolume(volume / 100)
      voiceVolume = volume
    }
  }

  fun togglePause() {
    paused = !paused
    if (paused) {
      audioFilterManager?.pause()
    } else {
      audioFilterManager?.resume()
    }
  }

  private var stopped = false

  private var started = false

  fun resetAll() {
    pausePlayback()
    resetTuning()
    resetPitch()
  }

  private fun setPanel(value: AccompanimentSong?) {
    this.musicPanel = value
    // postValue delivers on the main thread later, so observers may see only the last of several
    // rapid changes.
    songChange.postValue(value)
    KtvComponent.getInstance()?.currentSongOfSelf2?.value = value?.songDetail
  }

  /** The song that the player holds, each time it changes (null once cleared). */
  private val songChange = MutableLiveData<AccompanimentSong?>()

  fun observeSongChange(owner: LifecycleOwner, observer: Observer<AccompanimentSong?>) {
    songChange.observe(owner, observer)
  }

  /** Muting silences the singer's voice in the mix; unmuting puts the kept voice volume back. */
  fun setMuted(muted: Boolean) {
    // Only the engine level changes; the kept volume and the saved preference are untouched, so a
    // later setVoiceVolume also ends the mute.
    audioFilterManager?.setVoiceVolume(if (muted) 0f else voiceVolume / 100)
  }

  fun setEffectFile(effectFilePath: String, effectTitle: String) {
    audioFilterManager?.setTuningParams(effectFilePath, effectTitle)
    // Stored so applyTuning can re-apply this effect.
    this.effectFilePath = effectFilePath
  }

  private fun updateLufs() {
    // Does nothing unless autotune is on and the chosen track has loudness info.
    if (!KtvFeatures.getLoudnessConfig().enableAutotune) return
    // The loudness source is the full track when the original is on, otherwise the accompaniment
    // track.
    val trackInfo = if (originEnabled) musicPanel?.songDetail?.fullTrack else musicPanel?.songDetail?.accompanimentTrack
    trackInfo ?: return
    audioFilterManager?.setVoiceTargetLufs(KtvFeatures.getLoudnessConfig().ktvVoiceTargetLufs)
    audioFilterManager?.setVoiceAccompanyTargetLufs(KtvFeatures.getLoudnessConfig().ktvMusicTargetLufs)
    audioFilterManager?.setVoiceAccompanySourceLufs(trackInfo.volumeLufs.toFloat())
    audioFilterManager?.setVoiceAccompanySourcePeak(trackInfo.volumePeak.toFloat())
  }

  companion object {
    /**
     * Names for negative decoder status codes; any code not listed has no entry.
     */
    val errorReasons = mapOf(
      -4 to "FF_DECODE_STREAM_ERROR_FORMAT_INVALID",
      -5 to "FF_DECODE_STREAM_ERROR_OPEN_FILE_FAILED",
      -6 to "FF_DECODE_STREAM_ERROR_DECODE_ERROR",
      -7 to "FF_DECODE_STREAM_ERROR_READ_PACKET_ERROR",
    )
  }
}
