/*
 * Binds each AppInfo update into the views of a HotSpotContentHolder. Every update shows the value
 * container and sets the description and title text, then picks one of three layouts by rank: feed
 * top-N, other top-N with a numbered badge, or the rest, which show the category icon when there
 * is one. Views are looked up afresh through HotSpotContentHolder.queryOf on each access, and
 * holder.applyStyled runs last with the rank.
 */
package app.hotspot.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.feed.util.getDrawable
import app.hotspot.model.AppInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * Each branch below sets the badge visibility, label visibility and value background itself rather
 * than relying on what an earlier update left in the same views.
 */
class HotSpotInfoObserver<T>(private val holder: HotSpotContentHolder) : Observer<AppInfo> {
    companion object {
        /**
         * Exposed as a plain static Java field and passed to PatchProxy.proxy on each onChanged
         * call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: AppInfo?) {
        // When PatchProxy reports the call as supported, the method returns at once and no view is
        // touched.
        if (PatchProxy.proxy(
                arrayOf(data),
                this,
                changeQuickRedirect,
                false,
                132310
            ).isSupported
        ) {
            return
        }
        HotSpotContentHolder.queryOf(holder).id(R.id.hot_value_container).view().visibility =
            View.VISIBLE
        // data is force-unwrapped, so a null update throws here after the value container has
        // already been made visible.
        val rank = data!!.rank
        HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_value_text)
            .text(holder.description(data))
        HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_title_content).text(data.title())
        // leftmost icon
        if (holder.isFeedTopN(rank)) {
            // The feed top-N test comes first, so a rank that also passes isTopN takes this branch
            // and shows no badge.
            HotSpotContentHolder.queryOf(holder).id(R.id.hotspot_topn_container).view().visibility = View.GONE
            HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_title_label).view().visibility = View.GONE
            (HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_value_text).view() as AppCompatTextView).background =
                getDrawable(R.drawable.bg_hot_spot_value_with_round)
        } else {
            val topN = holder.isTopN(rank)
            if (topN) {
                HotSpotContentHolder.queryOf(holder).id(R.id.hotspot_topn_container).view().visibility =
                    View.VISIBLE
                // The badge shows the raw rank, so rank 3 displays "3".
                HotSpotContentHolder.queryOf(holder).id(R.id.tv_new_brand_rank).text(rank.toString())
                HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_title_label).view().visibility =
                    View.GONE
                (HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_value_text).view() as AppCompatTextView).background =
                    getDrawable(R.drawable.bg_hot_spot_value_with_right_round)
            } else {
                HotSpotContentHolder.queryOf(holder).id(R.id.hotspot_topn_container).view().visibility =
                    View.GONE
                // Outside the top range the category icon takes the badge's place; the value text
                // is right-rounded only when an icon sits beside it, otherwise fully rounded.
                data.categoryIcon()?.let { icon ->
                    HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_title_label).view().visibility =
                        View.VISIBLE
                    (HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_title_label).view() as AppCompatImageView).setImageResource(
                        icon
                    )
                    (HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_value_text).view() as AppCompatTextView).background =
                        getDrawable(R.drawable.bg_hot_spot_value_with_right_round)
                } ?: run {
                    // With no category icon the label is hidden and the value text gets the same
                    // fully rounded background as the feed top-N branch.
                    HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_title_label).view().visibility =
                        View.GONE
                    (HotSpotContentHolder.queryOf(holder).id(R.id.hot_spot_value_text).view() as AppCompatTextView).background =
                        getDrawable(R.drawable.bg_hot_spot_value_with_round)
                }
            }
        }
        // Runs after whichever branch was taken, with the same rank read at the top.
        holder.applyStyled(data.rank)
    }
}
