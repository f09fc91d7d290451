/*
 * Click handler that closes the screen by finishing the activity that hosts a CityMatchFragment,
 * after PatchProxy has had the chance to take the click.
 */
package app.citymatch

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchCloseClickListener(private val fragment: CityMatchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(v),
            this,
            changeQuickRedirect,
            false,
            25641
        )
        if (proxyResult.isSupported) {
            return
        }
        // If the fragment is detached, activity is null and the click does nothing.
        fragment.activity?.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
