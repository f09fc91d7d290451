/*
 * Extension functions let a Fragment declare a view found by id, or an instance built from the
 * Fragment, as delegated read-only properties. Each one first passes its arguments to PatchProxy
 * with the file-level changeQuickRedirect. When that call reports isSupported, its result is
 * returned in place of the normal property object.
 */
package account.login.base

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.common.RequireInstanceReadOnlyProperty
import com.ss.android.ugc.aweme.carplay.account.common.RequireViewReadOnlyProperty

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

@Suppress("UNCHECKED_CAST")
fun <T : View> Fragment.requireViewById(@IdRes id: Int): RequireViewReadOnlyProperty<T> {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, id), null, changeQuickRedirect, true, 128940)
    return if (!result.isSupported) {
        // Only the id is stored in the property object here, so no view is touched when the
        // delegate is created.
        RequireViewReadOnlyProperty(id)
    } else {
        result.result as RequireViewReadOnlyProperty<T>
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Fragment.requireInstance(init: (Fragment) -> T): RequireInstanceReadOnlyProperty<T> {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, init), null, changeQuickRedirect, true, 128941)
    return if (!result.isSupported) {
        // init receives the Fragment and is not invoked at this point; the property object keeps
        // it.
        RequireInstanceReadOnlyProperty(init)
    } else {
        result.result as RequireInstanceReadOnlyProperty<T>
    }
}
