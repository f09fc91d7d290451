/*
 * Singleton that opens the fans panel from DialogManager, using default entrance parameters plus
 * the given request page and event module.
 */
package app.live.vs.fans

import app.profit.provider.EntranceParams
import live.privilege.chat.service.DialogManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FansDialogLauncher {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  fun showRequestDialog(requestPage: String, eventModule: String) {
    if (PatchProxy.proxy(
            arrayOf(requestPage, eventModule), this, changeQuickRedirect, false, 49246).isSupported) {
      return
    }
    // If getInstance or createPanel yields null, nothing is shown and no error is raised.
    DialogManager.getInstance()
        ?.createPanel(EntranceParams(EntranceParams.DialogParamsBuilder.Default, true, requestPage, eventModule))?.show()
  }
}
