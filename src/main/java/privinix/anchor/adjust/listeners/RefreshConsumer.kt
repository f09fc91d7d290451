/*
 * RxJava consumer that makes the adjust-music widget update its switch visibility for each
 * EmptyHolder event. It checks its own patch hook and then the static hook of the widget's handler
 * before calling updateSwitchVisibility, and the event value reaches only the first hook.
 */
package privinix.anchor.adjust.listeners

import app.ktv.placeholder.EmptyHolder
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

public class RefreshConsumer<T>(@JvmField val widget: PriviNixAdjustMusicWidget) : Consumer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun accept(t: T) {
      if (PatchProxy.proxy(arrayOf<Any?>(t as EmptyHolder?), this, changeQuickRedirect, false, 76892).isSupported) {
  
          return
      }
      val widget = this.widget
      if (PatchProxy.proxy(arrayOf<Any?>(widget), null, PriviNixAdjustMusicWidget.changeQuickRedirect, true, 76908).isSupported) {
  
          return
      }
      widget.updateSwitchVisibility()
  }
}
