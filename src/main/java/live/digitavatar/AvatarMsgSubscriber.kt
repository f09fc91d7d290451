/*
 * Subscribes, on construction, to the shared AvatarViewModel's talk emoji channel, bound to the
 * given lifecycle through AutoDisposeHelper. Each event that carries an avatar resource is logged
 * and forwarded to the effect controller as an AvatarMessage of its action ID and 1.
 */
package live.digitavatar

import androidx.lifecycle.LifecycleOwner
import app.common.util.rx.AutoDisposeHelper
import app.live.avatar.AvatarMessage
import app.live.avatar.AvatarViewModel
import app.live.avatar.EffectMsgController
import app.logging.LogUtils
import io.reactivex.functions.Consumer

private const val TAG = "KtvDigitAvatar"

class AvatarMsgSubscriber(private val avatarMsgController: EffectMsgController,
                          lifecycleOwner: LifecycleOwner) {

    init {
        AvatarViewModel.getInstance()?.talkEmojiChannel?.onEvent()?.`as`(AutoDisposeHelper.bind(lifecycleOwner))?.subscribe({
            it?.apply {
                avatarResource?.run {
                    LogUtils.info(TAG, "发送avatar表情：[${emojiName}, ${actionID}]")
                    avatarMsgController.send(AvatarMessage(actionID, 1))
                }
            }
        }, AvatarErrorIgnorer)
    }

    /**
     * Passed as the error handler, so stream errors are dropped.
     */
    object AvatarErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //忽略这个错误
        }
    }
}
