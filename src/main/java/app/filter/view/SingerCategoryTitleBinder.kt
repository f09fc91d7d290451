/*
 * Fills a category title row. Given a position and its view, it writes the category name of the
 * artist at that position in artistList into the view's category TextView.
 */
package app.filter.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SingerCategoryTitleBinder(private val navigationView: ArtistNavigationView, context: Context) :
    Function2<Int, View, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }


    override fun invoke(postion: Int, view: View) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(postion, view), this, changeQuickRedirect, false, 73122)
        if (patchProxyResult.isSupported) {
            return
        }
        // findViewById returns null if the layout has no such view, and the safe call then skips
        // the update.
        val nameTv = view.findViewById<TextView>(R.id.garvinia_ktv_singer_category_tv)
        // The position indexes artistList directly, with no header offset. An out-of-range
        // position, a null list or a missing category each write an empty string.
        nameTv?.text = navigationView.artistList?.getOrNull(postion)?.category?.category ?: ""
    }
}
