/*
 * Holds the history list's placeholder row view. createViewHolder inflates
 * item_theater_history_place_holder into a new holder unless a Robust patch returns a holder
 * first.
 */
package app.theater.feed.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createViewHolder(parent: ViewGroup): PlaceholderHolder {
            val patchRedirect = PatchProxy.proxy(
                arrayOf<Any>(parent),
                this,
                changeQuickRedirect,
                false,
                141456
            )
            if (patchRedirect.isSupported) {
                return patchRedirect.result as PlaceholderHolder
            }
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_theater_history_place_holder, parent, false)
            return PlaceholderHolder(view)
        }
    }
}
