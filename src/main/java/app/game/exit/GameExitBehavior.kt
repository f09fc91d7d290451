/*
 * Drives an exit-game toolbar button. The button starts hidden and shows only while the
 * DataCenter's hide-other-toolbar flag is true. A click posts a game-finish broadcast through the
 * same DataCenter. onLoad must run before any onChanged call, because onChanged reads the view
 * that onLoad stores.
 */
package app.game.exit

import android.view.View
import androidx.lifecycle.Observer
import app.live.broadcast.toolbar.ToolbarManager3
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

class GameExitBehavior constructor(private val dataCenter: DataCenter) : ToolbarManager3.ToolbarListener,
  Observer<KVData> {
  /**
   * This is set in onLoad, and reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var view: View
  override fun onLoad(view: View, dataCenter: DataCenter) {
    // Observer is registered here and must be removed in onUnload, or the DataCenter keeps
    // this behavior alive.
    dataCenter.observe(CMD_HIDE_OTHER_TOOLBAR, this)
    view.visibility = View.GONE
    this.view = view
  }

  override fun onChanged(kvData: KVData?) {
    when (kvData?.key) {
      CMD_HIDE_OTHER_TOOLBAR -> {
        // When there is no data, the value defaults to false, which keeps the button hidden.
        val hideOtherToolbar = kvData?.getData(false) ?: false
        if (hideOtherToolbar) {
          view.visibility = View.VISIBLE
        } else {
          view.visibility = View.GONE
        }
      }
    }
  }

  override fun onClick(view: View?) {
    LogUtils.info(TAG, "click to exit game")
    dataCenter.put(CMD_BROADCAST_GAME_FINISH, 0)
  }

  override fun onUnload(view: View, dataCenter: DataCenter) {
    // This pairs with the observe call in onLoad. The view's visibility is left unchanged.
    dataCenter.removeObserver(CMD_HIDE_OTHER_TOOLBAR, this)
  }

  companion object {
    private const val TAG = "GameExitBehavior"
    private const val CMD_HIDE_OTHER_TOOLBAR = "cmd_hide_other_toolbar"
    private const val CMD_BROADCAST_GAME_FINISH = "cmd_broadcast_game_finish"
  }
}
