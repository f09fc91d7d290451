/*
 * An object holding only a changeQuickRedirect slot. Because of @JvmField, Java sees it as a
 * static field.
 */
package app.scope.factory

import com.meituan.robust.ChangeQuickRedirect

object ScopeFactoryPatchHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
