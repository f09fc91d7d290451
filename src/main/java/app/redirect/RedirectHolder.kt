package app.redirect

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolder {
    /**
     * Field is static to Java so a patch loader can assign it without reflection on Kotlin
     * accessors.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
