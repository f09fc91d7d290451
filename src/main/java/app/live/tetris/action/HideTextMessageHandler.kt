/*
 * Maps an EnabledFlag to text message visibility: enabled hides it with INVISIBLE, which keeps its
 * layout space, and disabled shows it. Each change is logged with the container's resulting
 * visibility constant as a string.
 */
package app.live.tetris.action

import android.view.View
import app.broadcast.resolution.EnabledFlag
import app.text.dimen.TextMessageTracer
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

/**
 *  处理 隐藏公屏事件的 extension 函数。
 */
internal fun TorlaRexTetromino.onHideTextMessageEvent(event: EnabledFlag) {
    setTextMessageVisibility(if (event.enabled) View.INVISIBLE else View.VISIBLE).also {
        TextMessageTracer.logWidgetVisibleStateChanged("hide_text_message_event", textMessageContainer.visibility.toString())
    }
}

class HideTextMessageHandler(private val tetromino: TorlaRexTetromino) : (EnabledFlag) -> Unit {
    override fun invoke(event: EnabledFlag) = tetromino.onHideTextMessageEvent(event)
}
