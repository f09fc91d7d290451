package emoji.pager

import com.meituan.robust.ChangeQuickRedirect
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IMutableNullable
import com.bytedance.live.datacontext.mutableNullable
import emoji.span.listener.PanelCallback

class ExpressionViewModel : CompletableViewModel(), ExpressionContext {
  /**
   * Holds the panel callback; it stays null until setOnCommentSendDelegate, so both click
   * listeners check for null.
   */
  val onCommentSendDelegate: IMutableNullable<PanelCallback> by mutableNullable()

  /** The pages' emoji callback is the same holder as the board's send delegate. */
  override val onEmojiSelectListener: IMutableNullable<PanelCallback>
    get() = onCommentSendDelegate

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
