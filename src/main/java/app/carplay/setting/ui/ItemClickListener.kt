/*
 * Sends every setting item click, whatever view was clicked, to AboutFragment.onCertificateClick
 * for the host fragment it was given.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

internal class ItemClickListener(private val host: AboutFragment) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(v: View?) {
        AboutFragment.onCertificateClick(host)
    }
}
