/*
 * Maps a time value to the milliseconds left until the endTimeMillis fixed at construction.
 */
package app.redpacket

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class RemainingTimeMapper(private val endTimeMillis: Long) : Function<Long, Long> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun apply(t: Long): Long {
    val t2 = t
    val proxyResult = PatchProxy.proxy(arrayOf<Any>(t2), this, changeQuickRedirect, false, 29791)
    if (proxyResult.isSupported) {
      return (proxyResult.result as kotlin.Long).toLong()
    } else {
      // Nothing clamps the result, so it goes negative once t passes the end: end 10000 and t
      // 12000 give -2000.
      return endTimeMillis - t2
    }
  }

}
