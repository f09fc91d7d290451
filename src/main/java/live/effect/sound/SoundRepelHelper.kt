/*
 * Counts active sound stickers for one effect scene and publishes the resulting repel state to the
 * shared SoundRepelContext. It also reports effective-use events from handler messages. The
 * constructor looks up the context and subscribes to soundStickerEnabled, so a false value counts
 * as one removal.
 */
package live.effect.sound

import android.os.Message
import app.common.util.rx.RxUtils
import com.bytedance.live.datacontext.DataContexts
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.common.utility.collection.WeakHandler.IHandler
import app.live.recharge2.Sticker
import app.logging.LogUtils
import commerce.filter.callback.EffectFilterManager
import java.util.concurrent.atomic.AtomicBoolean

class SoundRepelHelper(private val type: EffectFilterManager.EffectSceneType) : IHandler {

    /**
     * Number of outstanding adds, clamped at zero.
     */
    private var repelCount = 0
    private var lock: AtomicBoolean = AtomicBoolean(true)
    val stickers = arrayListOf<Sticker>()
    private val pendingMessages = arrayListOf<Any>()
    private val handler = WeakHandler(this)
    private var soundEffect : SoundRepelContext? = null

    init {
      soundEffect = DataContexts.find("SoundRepelContext") as? SoundRepelContext

        if (soundEffect != null){
            // Each false emission is treated as one removal; because of the clamp, repeated false
            // values leave the count at zero.
            soundEffect?.soundStickerEnabled?.asObservable()?.let { observable -> RxUtils.subscribe(observable) {
                if (!it) {
                    updateSoundRepelState(false)
                }
            } }
        }
    }

    fun updateSoundRepelState(isAdd: Boolean) {
        repelCount += if (isAdd) 1 else -1
        LogUtils.debug("LiveSoundEffectHelper", "update sound repel state ,isAdd = $isAdd , nowCount = $repelCount")
        //update sound repel func
        if (repelCount < 0) {
            repelCount = 0
        }
        if (repelCount == 0) {
            soundEffect?.repelState?.value = SoundRepelContext.SoundState.ENABLE
        } else {
            // Any positive count marks the sound effect as disabled because of a sound sticker.
            setRepelEnabled(false)
            soundEffect?.repelState?.value = SoundRepelContext.SoundState.DISABLE_CAUSE_SOUNDSTICKER
            LogUtils.debug("LiveSoundEffectHelper", "remove All Sound Sticker ,audio Resources now null")
        }
    }

    override fun handleMsg(message: Message) {
        when (message.what) {
            // A message with what 0 carries a Sticker in obj and reports its effective-use event
            // for this helper's scene.
            0 -> {
                SoundStickerReporter.reportEvent(
                    message.obj as Sticker,
                    "livesdk_live_take_voice_effective_use",
                    type
                )
            }
            else -> {
            }
        }
    }

    fun setRepelEnabled(enabled: Boolean) {
        // Currently does nothing.
    }
}
