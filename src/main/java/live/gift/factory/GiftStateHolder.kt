/*
 * Exposes one static ChangeQuickRedirect field, null until something assigns it.
 */
package live.gift.factory

class GiftStateHolder {
  companion object {
  @JvmField
  var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
