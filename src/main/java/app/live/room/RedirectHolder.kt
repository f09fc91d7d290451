/*
 * Holds one nullable static ChangeQuickRedirect field, exposed through JvmField, starting null.
 */
package app.live.room

class RedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
