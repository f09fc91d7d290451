/*
 * RxJava error callback, shared as a single object, that prints the stack trace of each error it
 * receives unless a Robust patch handles it.
 */
package app.live.sytato.pk.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

/**
 * prints the stack trace of the received error
 */
object PrintErrorConsumer : Consumer<Throwable> {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun accept(t: Throwable?) {
    if (PatchProxy.proxy(
        arrayOf(t),
        this, changeQuickRedirect, false, 14071
      ).isSupported
    ) {
      return
    }
    t!!.printStackTrace()
  }
}
