/*
 * Creates a new MutableLiveData<String> each time it is invoked, and serves as the lazy
 * initializer for BubbleViewModel's text data.
 */
package g.a.a.a.bubble

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.MutableLiveData

internal object TextDataFactory : () -> MutableLiveData<String> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): MutableLiveData<String> {
        val patchProxyResult =
            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 56228)
        if (patchProxyResult.isSupported) {
            val any = patchProxyResult.result
            @Suppress("UNCHECKED_CAST")
            return any as MutableLiveData<String>
        }
        // No value is set yet, so observers receive nothing until one is set or posted.
        return MutableLiveData()
    }
}
