/*
 * Supplies the dialog's two tabs: position 0 is the text page (type 0) and position 1 the other
 * page (type 1). Each page gets the host's decorations and data center.
 */
package app.live.sticker.text

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.common.util.ResUtil
import com.bytedance.android.livesdk.R
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class StickerPagerAdapter(private val host: StickerDialogFragment, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(pos: Int): Fragment =
            StickerPageFragment.createFragment(host.decorations, (if (pos == 0) 0 else 1), host.dataCenter).apply {
                if (arguments == null) arguments = Bundle()
                // Copies the host's arguments, including the orientation flag and any caller
                // extras, onto the page's own arguments.
                arguments!!.putAll(this@StickerPagerAdapter.host.arguments)
            }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> ResUtil.getString(R.string.garvinia_decoration_text_title)
        1 -> ResUtil.getString(R.string.garvinia_decoration_title)
        else -> ""
    }
}
