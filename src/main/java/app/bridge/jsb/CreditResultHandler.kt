/*
 * Both creates a CreditPresenter for the bridge and relays activity results to the presenter
 * stored in the base class's handler property. Each method first checks for a Robust patch and
 * returns early when one handles the call.
 */
package app.bridge.jsb

import android.content.Intent
import androidx.fragment.app.Fragment
import jsbridge.permission.BaseHybridHandler
import app.live.sdk.base.handler.result.ActivityResultHandler
import app.live.sdk.browser.bridge.jsb.upload.CreditPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class CreditResultHandler(
  private val fragment: Fragment
) : ActivityResultHandler<CreditPresenter>() {

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 5224).isSupported) {
      return
    }
    // The safe call means a result delivered while no handler is set is ignored; the codes and
    // intent are forwarded as received.
    handler?.handleActivityResult(requestCode, resultCode, data)
  }

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5225)
    if (result.isSupported) {
      return result.result as BaseHybridHandler<*, *>
    }
    // A new presenter is built per unpatched call, always bound to the constructor's fragment.
    return CreditPresenter(fragment)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
