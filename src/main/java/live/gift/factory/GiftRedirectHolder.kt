/*
 * Holds a single static, nullable ChangeQuickRedirect field that starts as null.
 */
package live.gift.factory

class GiftRedirectHolder {
  companion object {
  @JvmField
  var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
