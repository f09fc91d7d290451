/*
 * Observer that casts each change to LyricsParseState and passes non-null states to the callback,
 * so null emissions never reach it.
 */
package app.ktv.challenge.view

import app.ktv.lyrics.LyricsParseState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class StateObserver<T>(@JvmField val callback: (state: LyricsParseState) -> Unit) : y_2<T> {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onChanged(state: T?) {
    // Any other value type fails this cast before the patch check.
    val parseState = state as LyricsParseState?
    if(PatchProxy.proxy(arrayOf<Any?>(parseState), this, changeQuickRedirect, false, 79082).isSupported) {
      return
    }
    if (parseState == null) return
    callback(parseState)
  }
}
