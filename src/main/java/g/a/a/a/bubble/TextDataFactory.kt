package g.a.a.a.bubble

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.x_2

internal object TextDataFactory : () -> x_2<String> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): x_2<String> {
        val patchProxyResult =
            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 56228)
        if (patchProxyResult.isSupported) {
            val any = patchProxyResult.result
            @Suppress("UNCHECKED_CAST")
            return any as x_2<String>
        }
        return x_2()
    }
}
