/*
 * Loads each tuning effect list emitted by an observed LiveData into the adjust-music widget's
 * tuning adapter. After this observer's own patch hook it checks the two hooks of the widget's
 * playlist handler, then runs that handler's body inline, so a patch at either level can take over
 * the update.
 */
package privinix.anchor.adjust.listeners

import androidx.lifecycle.Observer
import app.ktv.tuning.model.TuningEffectItem
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class PlaylistObserver<T>(@JvmField val widget: PriviNixAdjustMusicWidget) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(u: T) {
      val list = u as MutableList<TuningEffectItem>?
      if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 76877).isSupported) {
  
          return
      }
      val widget = this.widget
      // Patch hooks of the widget's own playlist handler
      if (PatchProxy.proxy(arrayOf<Any?>(widget, list), null, PriviNixAdjustMusicWidget.changeQuickRedirect, true, 76928).isSupported) {
  
          return
      }
      if (PatchProxy.proxy(arrayOf<Any?>(list), widget, PriviNixAdjustMusicWidget.changeQuickRedirect, false, 76901).isSupported) {
  
          return
      }
      // A null list is skipped and the adapter keeps its current items, while an empty list is
      // passed on.
      if (list != null) {
          widget.tuningAdapter.setItems(list)
      }
  }
}
