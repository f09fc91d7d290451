package app.live.notice.popup

/** Abstract holder that only carries the Robust patch redirect. */
abstract class RedirectHolder {
  /**
   * The patch redirect starts null, so every proxied call runs its own body until a patch is
   * installed.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
