/*
 * Hands out the owning VSVideoFragment as a plain Fragment, so code that needs a () -> Fragment
 * can reach the owner without knowing its type. The redirect hook may supply a different fragment.
 */
package app.live.vs.episode.observers

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FragmentProvider(val owner: VSVideoFragment) : Function0<Fragment> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Fragment {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            52129
        )
        if (result.isSupported) {
            return (result.result as Fragment)
        }
        return owner
    }
}
