/*
 * Tells the grid how many spans each row takes. An Artist row takes its category's minValue, and
 * any other row, or an artist without a category, takes 4. The position indexes dataList directly.
 */
package app.filter.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.artist.model.Artist
import com.bytedance.android.livesdk.ktvimpl.base.artist.view.ArtistNavigationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ArtistSpanSizeLookup(
    private val navigationView: ArtistNavigationView,
    context: Context
) :
    GridLayoutManager.SpanSizeLookup() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    /***
     * 歌手条目使用其分类给出的 span，其余条目默认为 4
     */
    override fun getSpanSize(position: Int): Int {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 73121)
        return if (patchProxyResult.isSupported) {
            // A patched result is returned as the span size instead of the computed value.
            patchProxyResult.result as Int
        } else if (navigationView.dataList[position] is Artist) {
            (navigationView.dataList[position] as Artist).category?.minValue ?: 4
        } else {
            // Rows in dataList that are not Artist, such as headers, take 4 spans. By contrast, an
            // Artist whose category minValue is 1 takes 1 span.
            4
        }
    }
}
