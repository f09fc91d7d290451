/*
 * Relays hybrid render events to a GiftBannerView, skipping each callback that a patch redirect
 * handles. When the view is created, it adds the mode label and mounts the component's view in
 * rootView. When rendering finishes, it sends click scheme 1. When loading fails, it switches to
 * the H5 fallback.
 */
package app.gift.banner

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.hybrid3.BrowserListener

class BannerHybridListener(@JvmField val host: GiftBannerView) : BrowserListener() {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onViewCreated(lynxView: View) {
    if (!PatchProxy.proxy(arrayOf(lynxView), this, changeQuickRedirect, false, 62256).isSupported) {
      host.addModeLabel()
      // The view mounted here comes from host.component, not from the lynxView argument.
      val resolvedView1 = host.component?.getHybridView()
      val resolvedView = resolvedView1
      host.rootView.addView(resolvedView)
    }
  }

  override fun onRenderFinished(lynxView: View) {
    if (!PatchProxy.proxy(arrayOf(lynxView), this, changeQuickRedirect, false, 62255).isSupported) {
      // Scheme 1 marks the native path; BannerWebViewFactory sends 2 after an H5 page finishes.
      host.sendClickScheme(1)
    }
  }

  override fun onLoadFailed() {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62257).isSupported) {
      host.loadH5Fallback()
    }
  }
}
