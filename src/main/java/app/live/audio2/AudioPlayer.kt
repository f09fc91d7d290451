/*
 * Plays short audio messages through either a video engine or a KTV media player and reports
 * start, stop and completion to registered listeners. play and prepare both call initPlayer, which
 * creates the engine lazily unless the KTV path is chosen, then route the speaker and swap the
 * playing item, notifying stop for the old one before start for the new one. While the engine
 * plays, the live stream's player client is turned down to 0.1. Its volume is restored to 1.0 on
 * completion, error, release or clearing. Engine callbacks move to the main thread before clearing
 * playing and notifying listeners.
 */
package app.live.audio2

import android.content.Context
import android.media.AudioManager
import app.core.AppHolder
import app.core.ServiceManager
import app.live.audio.AudioPlayerViewModel
import app.player.api.PlayerManager
import app.player2.MediaPlayerController
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.Error
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The engine is created unless ktvAllowed is true and engineOnly is false, so engineOnly forces
 * the engine even when KTV is allowed.
 */
class AudioPlayer constructor(
  @JvmField var ktvAllowed: Boolean,
  @JvmField var engineOnly: Boolean,
) : AudioPlayerViewModel() {

  @JvmField
  var engine: TTVideoEngine? = null

  @JvmField
  var ktvPlayer: MediaPlayerController? = null

  /**
   * Captured on the first engine playback so its volume can be ducked while a message plays and
   * restored afterwards.
   */
  @JvmField
  var playerClient: ILivePlayerClient? = null

  /**
   * isPlaying is just playing != null, so every path that ends playback has to set this back to
   * null.
   */
  override var playing: app.live.audio.AudioPlayer.AudioInfo? = null

  @JvmField
  var speakerOn = false

  /**
   * Events go out in registration order; duplicates are not rejected, so a listener added twice
   * receives each event twice and remove drops only one copy.
   */
  @JvmField
  val listeners = ArrayList<app.live.audio.AudioPlayer.PlayerListener>()

  override fun removeListener(listener: app.live.audio.AudioPlayer.PlayerListener) {
    if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 71796).isSupported) return
    listeners.remove(listener)
  }

  override fun addListener(listener: app.live.audio.AudioPlayer.PlayerListener) {
    if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 71790).isSupported) return
    listeners.add(listener)
  }

  fun initPlayer() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71791).isSupported) return
    // Example: ktvAllowed true with engineOnly false skips creation, while ktvAllowed true with
    // engineOnly true builds an engine on the first call only.
    if (ktvAllowed && !engineOnly || engine != null) {
      // Nothing to create: the engine already exists or the KTV player is used instead.
    } else {
      val engine = TTVideoEngine(AppHolder.application, 0)
      this.engine = engine
      engine?.setListener(object : EngineListener {
        override fun onCompletion(engine: TTVideoEngine) {
          if (PatchProxy.proxy(arrayOf<Any>(engine), this, changeQuickRedirect, false, 71779).isSupported) return
          playerClient?.setPlayerVolume(1.0f)
          AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71777).isSupported) return@scheduleDirect
            // The finished item is read and cleared on the main thread, and each listener gets
            // onComplete for it unless a patch takes over.
            val playing = playing
            this@AudioPlayer.playing = null
            // Tell the listeners that the audio played to its end.
            if (!PatchProxy.proxy(arrayOf<Any?>(playing), this@AudioPlayer, changeQuickRedirect, false, 71792).isSupported &&
                playing != null
            ) {
              for (listener in listeners) {
                listener!!.onComplete(playing)
              }
            }
          }
        }

        override fun onError(error: Error) {
          if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 71780).isSupported) return
          playerClient?.setPlayerVolume(1.0f)
          AndroidSchedulers.mainThread().scheduleDirect {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71778).isSupported) return@scheduleDirect
            val playing = playing
            this@AudioPlayer.playing = null
            // An error reports onStop instead of onComplete for the item that was playing.
            notifyPlayStop(playing)
          }
        }
      })
      // Once an engine exists the KTV reference is dropped, so release and prepare take the engine
      // branch.
      this.ktvPlayer = null
    }
  }

  fun updateSpeakerRoute(context: Context) {
    if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 71794).isSupported) return
    val audioManager =
      context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // headset is true when a wired or Bluetooth A2DP output is on; when speakerOn differs,
    // speakerphone is set to the old speakerOn and the flag flips, e.g. false with a headset sets
    // speakerphone off and speakerOn becomes true.
    val headset = audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn
    if (speakerOn != headset) {
      audioManager.isSpeakerphoneOn = speakerOn
      speakerOn = !speakerOn
    }
  }

  fun notifyPlayStop(audio: app.live.audio.AudioPlayer.AudioInfo?) {
    if (PatchProxy.proxy(arrayOf<Any?>(audio), this, changeQuickRedirect, false, 71795).isSupported) return
    // A null audio sends nothing, so callers can pass the previous item even when nothing was
    // playing.
    if (audio != null) {
      for (listener in listeners) {
        listener!!.onStop(audio)
      }
    }
  }

  fun notifyPlayStart(audio: app.live.audio.AudioPlayer.AudioInfo?) {
    if (PatchProxy.proxy(arrayOf<Any?>(audio), this, changeQuickRedirect, false, 71797).isSupported) return
    if (audio != null) {
      for (listener in listeners) {
        listener!!.onStart(audio)
      }
    }
  }

  override fun release() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71800).isSupported) return
    val playing = playing
    // Nothing is stopped when no item is playing; otherwise the engine branch wins over KTV, and
    // each branch undoes the volume change it made.
    if (playing != null) {
      this.playing = null
      notifyPlayStop(playing)
      val engine = engine
      if (engine != null) {
        engine?.stop()
        playerClient?.setPlayerVolume(1.0f)
      } else {
        val ktvPlayer = ktvPlayer
        if (ktvPlayer != null) {
          ktvPlayer?.stop()
          ServiceManager.getService(IKtvService::class.java)
            .restoreKtvVolume()
        }
      }
    }
  }

  override fun isPlaying(): Boolean {
    return playing != null
  }

  override fun onCleared() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71793).isSupported) return
    // Unlike release, both backends are stopped and freed and no listener is notified, because the
    // list is emptied first.
    listeners.clear()
    playing = null
    speakerOn = false
    val ttVideoEngine = engine
    if (ttVideoEngine != null) {
      ttVideoEngine?.stop()
      ttVideoEngine?.release()
      engine = null
    }
    val mediaPlayerController = ktvPlayer
    if (mediaPlayerController != null) {
      mediaPlayerController?.stop()
      mediaPlayerController?.release()
      ktvPlayer = null
    }
    val iPlayerClient = playerClient
    if (iPlayerClient != null) {
      // Stream volume goes back to 1.0 before the client reference is dropped, so a clear during
      // playback does not leave it ducked.
      iPlayerClient?.setPlayerVolume(1.0f)
      playerClient = null
    }
  }

  override fun play(context: Context, audioInfo: app.live.audio.AudioPlayer.AudioInfo) {
    if (PatchProxy.proxy(arrayOf<Any>(context, audioInfo), this, changeQuickRedirect, false, 71799).isSupported) return
    initPlayer()
    updateSpeakerRoute(context)
    val previousPlaying = playing
    playing = audioInfo
    // Listeners see onStop for the replaced item before onStart for the new one.
    notifyPlayStop(previousPlaying)
    notifyPlayStart(playing)
    val engine = engine
    if (engine != null) {
      engine?.stop()
      // play hands info to setLocalURL whereas prepare uses setDirectURL, and play has no KTV
      // branch.
      engine?.setLocalURL(playing?.info)
      if (playerClient == null) {
        // The current client is fetched once and reused until onCleared clears it.
        playerClient = PlayerManager.getCurrentClient()
      }
      // The live stream is ducked to 0.1 while the message plays.
      playerClient?.setPlayerVolume(0.1f)
      engine?.setTag("livesdk_video")
      engine?.setSubTag("live_audio_message_play")
      engine?.play()
    }
  }

  override fun prepare(context: Context, audioInfo: app.live.audio.AudioPlayer.AudioInfo) {
    if (PatchProxy.proxy(arrayOf<Any>(context, audioInfo), this, changeQuickRedirect, false, 71789).isSupported) return
    initPlayer()
    updateSpeakerRoute(context)
    val previousPlaying = playing
    playing = audioInfo
    notifyPlayStop(previousPlaying)
    notifyPlayStart(playing)
    val engine = engine
    if (engine != null) {
      engine?.stop()
      engine?.setDirectURL(playing?.info)
      if (playerClient == null) {
        playerClient = PlayerManager.getCurrentClient()
      }
      playerClient?.setPlayerVolume(0.1f)
      engine?.setTag("livesdk_video")
      engine?.setSubTag("live_audio_message_play")
      engine?.play()
    } else {
      val mediaPlayerController = ktvPlayer
      // The KTV branch loads the source and prepares it asynchronously, then raises KTV volume to
      // 5.0, which release later restores.
      if (mediaPlayerController != null) {
        mediaPlayerController?.stop()
        mediaPlayerController?.setDataSource(context, audioInfo.info)
        mediaPlayerController?.prepareAsync()
        ServiceManager.getService(IKtvService::class.java)
          .changeKtvVolume(5.0f)
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
