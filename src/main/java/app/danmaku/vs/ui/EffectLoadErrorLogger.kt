/*
 * Function object that logs an effect-loading error under the presenter's log tag. It can be
 * passed wherever an (EffectError) -> Unit callback is expected.
 */
package app.danmaku.vs.ui

import app.logging.LogUtils
import app.net.generic.EffectError
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSAIDanmakuPresenter

class EffectLoadErrorLogger(
    private val presenter: VSAIDanmakuPresenter
) : Function1<EffectError, Unit> {

    override fun invoke(error: EffectError) {
        LogUtils.error(presenter.logTag, "tryLoadEffectData(): error $error")
    }
}
