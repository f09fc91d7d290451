/*
 * Builds on FoldAnimationFilter and keeps its animation timing. It filters exactly as
 * MessageFilter does. It also holds an entry-message queue with an initial capacity of 8 and a
 * discard-enter setting.
 */
package app.live.message.fold

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.chat.gate.MessageGate
import app.live.list.listener.ListenerSetter
import app.live.message.BaseMessage
import java.util.ArrayDeque
import valvodor.model.RoomInfo

/**
 * 聊天屏过滤
 *
 */

internal class FoldDiscardFilter (mUiState: ListenerSetter,
                                  mRoom: RoomInfo,
                                  mWidget: MessageGate,
                                  fromFoldSource: Boolean,
                                  mode: Int)
    : FoldAnimationFilter(mUiState, mRoom, mWidget, fromFoldSource, mode) {
    // fold component
    private val enterQueue = ArrayDeque<BaseMessage>(8)
    /**
     * Read once when the filter is built. This instance keeps that value from then on.
     */
    private val discardEnter = LiveConfigSettingKeys.LIVE_COMMENT_FOLD_DISCARD_ENTER_FIRST.value

    override fun shouldFilter(message: BaseMessage?): Boolean {
        // Delegates unchanged, so the results and the rate-limit counter are MessageFilter's own.
        return super.shouldFilter(message)
    }

}
