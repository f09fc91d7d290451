/*
 * Forwards a click on a setting item to the about fragment, which then shows its clear-cache
 * confirmation dialog.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

internal class ClearCacheClickListener(private val fragment: AboutFragment2) : SettingItem.OnItemClickListener {
    override fun onItemClick(view: View) {
        fragment.showClearCacheDialog()
    }
}
