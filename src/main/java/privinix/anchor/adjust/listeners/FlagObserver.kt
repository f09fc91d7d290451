/*
 * Clears the adjust-music widget's selection on every emission of an observed Boolean LiveData;
 * the value, whether true, false or null, reaches only the patch hook and never decides whether
 * clearSelection runs.
 */
package privinix.anchor.adjust.listeners

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class FlagObserver<T>(@JvmField val widget: PriviNixAdjustMusicWidget) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      if (PatchProxy.proxy(arrayOf<Any?>(t as Boolean?), this, changeQuickRedirect, false, 76876).isSupported) {
  
          return
      }
      this.widget.clearSelection()
  }
}
