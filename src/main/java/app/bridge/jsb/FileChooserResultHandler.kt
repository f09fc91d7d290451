/*
 * Creates a FileChooserPresenter for the bridge and forwards activity results to the presenter
 * held in the base class's handler property. Before doing either, each method lets a Robust patch
 * take over and returns early when one does.
 */
package app.bridge.jsb

import android.content.Intent
import androidx.fragment.app.Fragment
import jsbridge.permission.BaseHybridHandler
import app.live.sdk.base.handler.result.ActivityResultHandler
import app.live.sdk.browser.bridge.jsb.upload.FileChooserPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class FileChooserResultHandler(private val fragment: Fragment) :
  ActivityResultHandler<FileChooserPresenter>() {

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 5218).isSupported) {
      return
    }
    // handler may be null; in that case the result is dropped silently rather than queued.
    handler?.handleActivityResult(requestCode, resultCode, data)
  }

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5219)
    if (result.isSupported) {
      return result.result as BaseHybridHandler<*, *>
    }
    // Each unpatched call yields a new presenter bound to the constructor's fragment, so a caller
    // that creates twice gets two separate presenters.
    return FileChooserPresenter(fragment)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
