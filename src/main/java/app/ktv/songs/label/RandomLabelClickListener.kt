/*
 * Handles a tap on the random label. The start-random-mode toast is always shown. Only if the view
 * model's tab is not already open does the row switch to its in-progress look, report the tag
 * click and a request-button event with source "random", and then call setTabStatus(1).
 */
package app.ktv.songs.label

import android.view.View

import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.model.PlaylistLabel
import app.common.util.ToastUtils
import app.ktv.music.stats.KtvLogger

class RandomLabelClickListener(
        val holder: LabelViewHolder,
        val label: PlaylistLabel
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 76519).isSupported) {
            return
        }
        ToastUtils.showResToast(R.string.garvinia_ktv_start_random_mode)
        // Taps while the tab is open only repeat the toast, so the events are reported once per
        // opening.
        if (holder.viewModel.isTabOpen()) return
        holder.setRandomMode(false)
        val logger = KtvLogger.instance
        logger.reportRequestTagClick(label.name,
                holder.viewModel.liveType, holder.viewModel.roomType)
        val room = holder.viewModel.room
        logger.reportAnchorPrivinixRequestButtonStatic(room.ownerUserId, room.id,
                holder.viewModel.audienceType, 0, holder.viewModel.liveType,
                holder.viewModel.roomType, "random", "", "")
        holder.viewModel.setTabStatus(1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
