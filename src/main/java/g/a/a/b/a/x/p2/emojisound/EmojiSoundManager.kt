/*
 * Plays one emoji sound at a time, through a TTVideoEngine on the audience side or an IAVPlayer
 * from the live core on the anchor side, chosen by the anchor flag. playSound records currentSound
 * and starts the chosen player. The listener classes clear currentSound on completion or error,
 * and the EventBus subscription stops the sound when the playing emoji reports state 2 or 3. stop
 * releases both players and disposes the subscription.
 */
package g.a.a.b.a.x.p2.emojisound

import android.content.Context
import android.media.AudioManager
import app.core.AppHolder
import app.events.EventBus
import app.live.emoji.EmojiReporter
import app.live.flag.FrameSaver
import app.live.message.EmojiMessage2
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import fennevan.emoji.state.FenneVanEmojiEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.player.IAVPlayer
import com.ss.ttvideoengine.TTVideoEngine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 表情音效播放工具
 */
class EmojiSoundManager(val context: Context, val anchor: Boolean,
    val liveCore: FrameSaver?
) {
    /**
     * Set only when anchor is false, lazily by initPlayer.
     */
    var audienceEngine: TTVideoEngine? = null
    /**
     * Anchor player; stays null when liveCore or its live core is null.
     */
    var player: IAVPlayer? = null
    /**
     * Tracks whether a headset was connected at the last configSpeaker call, not the speakerphone
     * state itself.
     */
    var speakerOn = false
    /**
     * Null means idle; playSound uses it as its busy check.
     */
    var currentSound: EmojiSound? = null

    /**
     * Subscribed at construction; delivers each FenneVanEmojiEvent on the main thread until stop
     * disposes it.
     */
    var subscription: Disposable? =
        EventBus.getInstance().observeMain(FenneVanEmojiEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaConsumer{
                onFenneVanEmojiEvent(it)
            })

    fun stop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24980).isSupported)
            return
        speakerOn = false
        currentSound = null

        audienceEngine?.let {
            it.stop()
            it.release()
            audienceEngine = null
        }
        player?.let {
            it.stop()
            it.release()
            player = null
        }
        subscription?.dispose()
    }


    /**
     * Stops the sound only for an event about the emoji now playing, without interceptStopSound,
     * in state 2 or 3; all other events are ignored.
     */
    private fun onFenneVanEmojiEvent(event: FenneVanEmojiEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 24978).isSupported)
            return

        val emoji = event.emoji
        if (emoji != currentSound?.emoji) return
        if (event.interceptStopSound) {
            LogUtils.info(TAG, "intercept stop emoji sound ${emoji.emojiName}")
            return
        }
        if (event.state == 2 ||
            event.state == 3) {
            LogUtils.info(TAG, "same emoji state=${event.state} of ${emoji.emojiName} stopAudio")
            stopSound()
        }
    }


    fun playSound(emoji: EmojiMessage2) {
        if (PatchProxy.proxy(arrayOf(emoji), this, changeQuickRedirect, false, 24979).isSupported)
            return
        if (!LiveConfigSettingKeys.LIVE_LINK_EMOJI_SOUND_ENABLE.value) return
        if (!LiveSettingKeys2.LINK_MIC_EMOJI_SOUND_ENABLE.getValue()) return

        // A new message replaces a playing sound only if isEmojiFromUsersValid() is true and the
        // playing sound is not interact; otherwise the new message is dropped, not queued.
        val current = currentSound
        if (current != null) {
            if (!emoji.isEmojiFromUsersValid()) {
                LogUtils.error(TAG, "current sound is playing, won't play")
                return
            }
            if (currentSound?.isInteractEmoji() != false) {
                LogUtils.error(TAG, "current sound is playing, won't play")
                return
            } else {
                LogUtils.error(TAG, "stop current sound and play interact emoji sound")
                EmojiReporter.reportSoundCover(currentSound?.emoji, emoji.emoji)
            }
        }
        // Recorded before the player starts, so listeners and the event handler compare against
        // the new sound.
        currentSound = EmojiSound(emoji.emoji.sound, emoji.emoji)

        LogUtils.info(TAG, "play emoji sound ${currentSound?.url}")
        initPlayer()
        configSpeaker()

        // Only one player is set: the audience engine plays the URL directly, otherwise the anchor
        // player is stopped, loaded and prepared, and AnchorSoundListener starts it.
        audienceEngine?.let { engine ->
            engine.stop()
            engine.setDirectURL(currentSound?.url)
            engine.play()
        } ?: player?.let { player ->
            player.stop()
            player.setDataSource(null, currentSound?.url)
            player.prepareAsync()
        }
    }

    fun stopSound() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24976).isSupported)
            return
        currentSound = null
        // When audienceEngine exists its stop() result is non-null, so the anchor player is tried
        // only when there is no engine; neither player is released.
        audienceEngine?.stop() ?: player?.stop()
    }

    private fun initPlayer() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24977).isSupported)
            return
        // Each side's player is made once and reused; the other side's field is nulled.
        if (!anchor && audienceEngine == null) {

            audienceEngine = TTVideoEngine(
                AppHolder.application,
                0
            ).apply {
                setListener(AudienceSoundListener(this@EmojiSoundManager))
            }
            LogUtils.info(TAG, "init audience TTVideoEngine")
            player =  null
        } else if (anchor && player == null) {
            liveCore?.let {
                player = it.getLiveCore()?.createPlayer()

                player?.setEventListener(AnchorSoundListener(this))
                player?.setErrorListener(AnchorPlayerErrorListener(this))
                it.getLiveCore()?.startAudioPlayer()
                audienceEngine = null
                LogUtils.info(TAG, "init anchor AVPlayer")
            }
        }
    }

    /**
     * Example: with speakerOn false and no headset, nothing changes; after a wired headset is
     * plugged in, the next call turns speakerphone off (the old speakerOn) and sets speakerOn
     * true; after unplugging, it turns speakerphone on and speakerOn returns to false.
     */
    private fun configSpeaker() {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 24974).isSupported)
            return
        val audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val needOpen = audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn
        if (speakerOn != needOpen) {
            audioManager.isSpeakerphoneOn = speakerOn
            speakerOn = !speakerOn
        }
    }



    companion object {
        const val TAG = "emoji_sound"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
