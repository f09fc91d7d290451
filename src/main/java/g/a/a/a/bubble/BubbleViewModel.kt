/*
 * Exposes bubble text as a single MutableLiveData that TextDataFactory builds on first read, and
 * hands it out through getTextData unless a Robust patch supplies another instance.
 */
package g.a.a.a.bubble

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.f0
import androidx.lifecycle.MutableLiveData

class BubbleViewModel : f0() {

    /**
     * The lazy delegate runs TextDataFactory once, so later reads return that same LiveData.
     */
    private val textData by lazy(TextDataFactory)

    val getTextData: MutableLiveData<String>
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 56229)
            if (patchProxyResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return patchProxyResult.result as MutableLiveData<String>
            }
            return textData
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
