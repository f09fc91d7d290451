/*
 * Fills the footer row under PK rival search results with text chosen by a load state. c inflates
 * the footer layout into a PkRivalSearchFootViewHolder, and a sets its tipText from a FootItem's
 * loadState. Both run only when PatchProxy does not report isSupported.
 */
package app.interact.pk.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.pk.holder.PkRivalSearchFootViewHolder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkRivalSearchFootAdapter : u.a.a.c<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
    class FootItem {
        /**
         * 0 selects the load-more text and 1 the no-more text; the default is 0.
         */
        var loadState = 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val patchProxy =
            PatchProxy.proxy(
                arrayOf<Any>(
                    inflater,
                    parent,
                ),
                this,
                changeQuickRedirect,
                false,
                15384,
            )
        return if (patchProxy.isSupported) {
            // When PatchProxy reports isSupported, its result must already be a
            // PkRivalSearchFootViewHolder or the cast throws.
            patchProxy.result as PkRivalSearchFootViewHolder
        } else {
            PkRivalSearchFootViewHolder(
                inflater.inflate(
                    R.layout.garvinia_item_pk_rival_search_foot,
                    parent,
                    false,
                ),
            )
        }
    }

    /**
     * The casts require a FootItem and a PkRivalSearchFootViewHolder, or they throw.
     */
    override fun a(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        item: Any,
    ) {
        val pkRivalSearchFootViewHolder = holder as PkRivalSearchFootViewHolder
        val footItem = item as FootItem
        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    pkRivalSearchFootViewHolder,
                    footItem,
                ),
                this,
                changeQuickRedirect,
                false,
                15383,
            ).isSupported
        ) {
            val loadState = footItem.loadState
            if (!PatchProxy.proxy(
                    arrayOf<Any>(Integer.valueOf(loadState)),
                    pkRivalSearchFootViewHolder,
                    PkRivalSearchFootViewHolder.changeQuickRedirect,
                    false,
                    15477,
                ).isSupported
            ) {
                // Any loadState other than 0 or 1 leaves tipText as an earlier bind or the layout
                // set it.
                if (loadState == 0) {
                    pkRivalSearchFootViewHolder.tipText.setText(R.string.garvinia_pk_melvono_search_result_load_more)
                } else if (loadState == 1) {
                    pkRivalSearchFootViewHolder.tipText.setText(R.string.garvinia_pk_melvono_search_result_nomore)
                }
            }
        }
    }
}
