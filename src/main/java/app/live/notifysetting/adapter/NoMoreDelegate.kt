/*
 * Shows a row whose title is hidden and whose loading animation is kept hidden and stopped.
 * NoMoreItem carries no data of its own. a, e and f all call stopLoading, so the loading view ends
 * hidden and stopped whichever of them runs.
 */
package app.live.notifysetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import live.title.TitleItemBase

class NoMoreDelegate(val lightTheme: Boolean) : u.a.a.c<NoMoreDelegate.NoMoreItem, NoMoreDelegate.NoMoreViewHolder>() {

    class NoMoreViewHolder(itemView: View, lightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val loadingView: DoubleColorBallAnimationView =
            itemView.findViewById(R.id.loading_anim_view)

        init {
            // The title is hidden once for each holder and is never shown again here.
            titleView.visibility = View.GONE
        }

        /**
         * Called from a, e and f, so it can run several times on the same holder.
         */
        fun stopLoading() {
            loadingView.visibility = View.GONE
            loadingView.stopAnimation()
        }
    }

    /**
     * Adds nothing to TitleItemBase. It only gives this delegate its own item type.
     */
    class NoMoreItem : TitleItemBase()

    override fun a(holder: NoMoreViewHolder, item: NoMoreItem) {
        holder.stopLoading()
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): NoMoreViewHolder {
        val inflate = inflater.inflate(R.layout.garvinia_dynamic_item_no_more, parent, false)
        return NoMoreViewHolder(inflate, lightTheme)
    }

    override fun e(holder: NoMoreViewHolder) {
        holder.stopLoading()
    }

    override fun f(holder: NoMoreViewHolder) {
        holder.stopLoading()
    }
}
