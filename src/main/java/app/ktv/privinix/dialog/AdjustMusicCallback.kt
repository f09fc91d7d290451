/*
 * Returns the dialog to panel 0 when the adjust-music widget goes back, by writing 0 to the view
 * model's tabIndex.
 */
package app.ktv.privinix.dialog

import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class AdjustMusicCallback(@JvmField val fragment: KtvDialogFragmentV2) :
  PriviNixAdjustMusicWidget.BackListener {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onBack() {
      // If PatchProxy reports the call as supported, the redirect has handled it, so the body is
      // skipped.
      if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 76831).isSupported) {
  
          return
      }
      KtvDialogFragmentV2.getKtvViewModel(fragment).tabIndex.setValue(0)
  }
}
