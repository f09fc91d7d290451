package app.bridge.jsb

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class NoOpOnSubscribe<T> : ObservableOnSubscribe<Unit> {
  override fun subscribe(emitter: ObservableEmitter<Unit>) {
    if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 5228).isSupported) {
      return
    }
    // The emitter is left untouched: nothing is emitted and the source never completes.
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * One shared instance. subscribe never uses the type parameter, so this single object serves
     * every caller.
     */
    val instance = NoOpOnSubscribe<Any?>()
  }
}
