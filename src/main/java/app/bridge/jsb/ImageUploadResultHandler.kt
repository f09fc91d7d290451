/*
 * Acts as the factory for an ImageUploadPresenter and as the path by which activity results reach
 * the presenter in the base class's handler property. Both methods first give a Robust patch the
 * chance to handle the call.
 */
package app.bridge.jsb

import android.content.Intent
import androidx.fragment.app.Fragment
import jsbridge.permission.BaseHybridHandler
import app.live.sdk.base.handler.result.ActivityResultHandler
import app.live.sdk.browser.bridge.jsb.upload.ImageUploadPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class ImageUploadResultHandler(private val fragment: Fragment) :
  ActivityResultHandler<ImageUploadPresenter>() {
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 5220).isSupported) {
      return
    }
    // With no handler set, the result is discarded without error; otherwise the three values are
    // passed through unchanged.
    handler?.handleActivityResult(requestCode, resultCode, data)
  }

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5221)
    if (result.isSupported) {
      return result.result as BaseHybridHandler<*, *>
    }
    // No presenter is reused: every unpatched call constructs a new one tied to the fragment given
    // at construction.
    return ImageUploadPresenter(fragment)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
