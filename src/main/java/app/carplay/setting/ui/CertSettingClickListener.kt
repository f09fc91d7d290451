/*
 * Forwards a tap on a setting item to showCommunityRegulationFragment on the AboutFragment2 it was
 * built with. First it offers the click to PatchProxy, which can consume it when a patch redirect
 * is installed.
 */
package app.carplay.setting.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.setting.SettingItem

internal class CertSettingClickListener(
    private val fragment: AboutFragment2
) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf<Any?>(view),
                /* obj = */ this,
                /* changeQuickRedirect = */ patchRedirect,
                /* isStatic = */ false,
                130588
            )
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        // The view argument is unused, so the same instance can serve several items.
        fragment.showCommunityRegulationFragment()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
