/*
 * Handles a tap on a fight row's fans-rank entry by showing a not-supported toast while
 * LiveFeatureToggles.isCacheOptEnabled() is true.
 */
package app.live.ktv.guest

import android.view.View
import app.common.util.ToastUtils
import app.flags.LiveFeatureToggles
import com.bytedance.android.live.renberex.R
import kotlin.jvm.internal.Lambda

class FansRankClickLambda(
    private val viewHolder: TeamFightAdapter.FightViewHolder
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        if (LiveFeatureToggles.isCacheOptEnabled()) {
            ToastUtils.showResToast(R.string.garvinia_pk_fans_rank_not_support)
            return
        }
        // Otherwise it forwards the holder's item to the adapter callback, and a null callback
        // makes the tap a no-op.
        viewHolder.let { holder ->
            holder.adapter.callback?.onFansRankClick(holder.item)
        }
    }
}
