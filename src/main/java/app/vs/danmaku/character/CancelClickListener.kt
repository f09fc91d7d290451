/*
 * Handles a tap on the row already chosen: it clears the pending unlock and selected role, saves
 * DEFAULT_CHARACTER as the choice, reports a null role, then redraws every row.
 */
package app.vs.danmaku.character

import android.view.View
import vs.comment.log.CommentLogger

class CancelClickListener(
    private val adapter: CharacterAdapter,
    private val status: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    adapter.pendingUnlock = false
    adapter.selectedRole = null
    adapter.store?.unlockAndSelect(CharacterDanmuConfig.DEFAULT_CHARACTER)
    adapter.listener.onRoleClick(adapter.selectedRole, status)
    adapter.listAdapter.notifyDataSetChanged()
    CommentLogger.logClick("cancel")
  }
}
