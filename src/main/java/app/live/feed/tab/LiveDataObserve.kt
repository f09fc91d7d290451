/*
 * Adds a LifecycleOwner extension that observes LiveData for as long as the owner's lifecycle
 * allows, and passes only non-null values to a plain Kotlin lambda.
 */
package app.live.feed.tab

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun <T> LifecycleOwner.observe(
    liveData: LiveData<T>,
    observer: (T) -> Unit
) {
    // No instance exists at top level, so null is passed where the other files pass this.
    if (PatchProxy.proxy(
            arrayOf(this, liveData, observer),
            null,
            changeQuickRedirect,
            true,
            59566
        ).isSupported
    ) {
        return
    }
    liveData.observe(this, Observer<T> { if (it != null) observer(it) })
}
