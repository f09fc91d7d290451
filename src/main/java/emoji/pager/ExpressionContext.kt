package emoji.pager

import com.bytedance.live.datacontext.IMutableNullable
import emoji.span.listener.PanelCallback

/**
 * What the expression board shares with its pages: the callback that hears a selected emoji
 * (and the send and delete buttons), held until the board's owner sets it.
 */
interface ExpressionContext {
    val onEmojiSelectListener: IMutableNullable<PanelCallback>
}
