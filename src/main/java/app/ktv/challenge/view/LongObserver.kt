/*
 * Observer that narrows each changed value to Long and hands non-null values to the callback; null
 * emissions are dropped silently.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class LongObserver<T>(@JvmField val callback: (state: Long) -> Unit) : y_2<T> {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onChanged(state: T?) {
    // The cast runs before the patch check, so a non-Long value throws here.
    val value = state as Long?
    if(PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 79083).isSupported) {
      return
    }
    if (value == null) return
    callback(value)
  }
}
