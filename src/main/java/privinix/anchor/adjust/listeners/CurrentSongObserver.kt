/*
 * Marks a tuning effect item as the adjust-music widget's current selection whenever an observed
 * LiveData emits one. After this observer's own patch hook it checks both hooks of the widget's
 * selection handler, then runs that handler's body inline.
 */
package privinix.anchor.adjust.listeners

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import app.ktv.tuning.model.TuningEffectItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CurrentSongObserver<T>(@JvmField val widget: PriviNixAdjustMusicWidget) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      val item = t as TuningEffectItem?
      if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 76878).isSupported) {
  
          return
      }
      val widget = this.widget
      // Patch hooks of the widget's own selection handler
      if (PatchProxy.proxy(arrayOf<Any?>(widget, item), null, PriviNixAdjustMusicWidget.changeQuickRedirect, true, 76905).isSupported) {
  
          return
      }
      if (PatchProxy.proxy(arrayOf<Any?>(item), widget, PriviNixAdjustMusicWidget.changeQuickRedirect, false, 76898).isSupported) {
  
          return
      }
      // Null emissions leave the selection and both rows untouched.
      if (item != null) {
          // Redraw the old and the new selection
          widget.refreshItem(widget.selectedItem)
          widget.refreshItem(item)
          // selectedItem is assigned only after both redraws, so the first refreshItem call
          // receives the previous selection rather than the new one.
          widget.selectedItem = item
      }
  }
}
