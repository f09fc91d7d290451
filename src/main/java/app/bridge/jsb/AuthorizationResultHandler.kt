/*
 * Serves two roles: as a factory it creates an AuthorizationPresenter for the bridge, and as an
 * activity-result receiver it forwards results to the presenter held in the base class's handler
 * property. Both methods first let a Robust patch take over the call and return early if it does.
 */
package app.bridge.jsb

import android.content.Intent
import androidx.fragment.app.Fragment
import jsbridge.permission.BaseHybridHandler
import app.live.sdk.base.handler.result.ActivityResultHandler
import app.live.sdk.browser.bridge.jsb.upload.AuthorizationPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class AuthorizationResultHandler(private val fragment: Fragment) :
  ActivityResultHandler<AuthorizationPresenter>() {
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 5226).isSupported) {
      return
    }
    // handler is nullable, so a result that arrives while none is set is dropped without error;
    // the request code, result code and data pass through unchanged.
    handler?.handleActivityResult(requestCode, resultCode, data)
  }

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5227)
    if (result.isSupported) {
      return result.result as BaseHybridHandler<*, *>
    }
    // Each unpatched call builds a new presenter tied to the fragment given at construction.
    return AuthorizationPresenter(fragment)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
