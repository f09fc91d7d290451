/*
 * Writes the category name of the artist at the given artistList position into the view's category
 * TextView. The body matches SingerCategoryTitleBinder and differs only in its PatchProxy id.
 */
package app.filter.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SingerCategoryTitleBinderSecondary(private val navigationView: ArtistNavigationView, context: Context) :
    Function2<Int, View, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }


    override fun invoke(postion: Int, view: View) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(postion, view), this, changeQuickRedirect, false, 73123)
        // A supported patch result ends the call before the view is touched.
        if (patchProxyResult.isSupported) {
            return
        }
        val nameTv = view.findViewById<TextView>(R.id.garvinia_ktv_singer_category_tv)
        // The position indexes artistList as given. A null list, an out-of-range position or a
        // missing category all produce an empty title rather than leaving the old text.
        nameTv?.text = navigationView.artistList?.getOrNull(postion)?.category?.category ?: ""
    }
}
