/*
 * Handles a tap on an unlocked role: it clears the pending unlock, makes that row's role the
 * selection, saves it as unlocked and chosen, tells the listener and redraws every row.
 */
package app.vs.danmaku.character

import android.view.View
import app.episode.model.CommentRole
import vs.comment.log.CommentLogger

class SelectClickListener(
    private val adapter: CharacterAdapter,
    private val holder: CharacterViewHolder,
    private val status: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    adapter.pendingUnlock = false
    // If this entry is not a CommentRole, the result is null, so DEFAULT_CHARACTER is saved.
    adapter.selectedRole = adapter.listAdapter.a[holder.position] as? CommentRole
    adapter.store?.unlockAndSelect(adapter.selectedRole?.mRoleId ?: CharacterDanmuConfig.DEFAULT_CHARACTER)
    adapter.listener.onRoleClick(adapter.selectedRole, status)
    adapter.listAdapter.notifyDataSetChanged()
    CommentLogger.logClick("selected")
  }
}
