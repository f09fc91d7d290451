/*
 * Provides an UploadVideoPresenter to the bridge and relays activity results to the presenter held
 * in the base class's handler property. Each method first lets a Robust patch handle the call and
 * returns early if it does.
 */
package app.bridge.jsb

import android.content.Intent
import androidx.fragment.app.Fragment
import jsbridge.permission.BaseHybridHandler
import app.live.sdk.base.handler.result.ActivityResultHandler
import app.live.upload.UploadVideoPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class UploadVideoResultHandler(private val fragment: Fragment) :
  ActivityResultHandler<UploadVideoPresenter>() {

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 5222).isSupported) {
      return
    }
    // A result arriving while handler is null is ignored; otherwise the request code, result code
    // and intent are forwarded as received.
    handler?.handleActivityResult(requestCode, resultCode, data)
  }

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5223)
    if (result.isSupported) {
      return result.result as BaseHybridHandler<*, *>
    }
    // Every unpatched call builds a new presenter bound to the fragment passed to the constructor.
    return UploadVideoPresenter(fragment)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
