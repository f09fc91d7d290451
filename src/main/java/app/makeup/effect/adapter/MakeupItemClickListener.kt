/*
 * Handles a tap on a makeup list item. It stores the tapped position as the adapter's selection.
 * The first entry reports a null sticker. Any other entry starts a download of that sticker's
 * resource, then applies its effect through the session's sticker manager. While that effect task
 * runs, the item's dot is hidden, and it is shown again when the task stops. The sticker goes to
 * the selection callback only if it counts as downloaded right after the download call. Otherwise
 * the method returns before the adapter is redrawn.
 */
package app.makeup.effect.adapter

import android.view.View
import app.effect.listener.SimpleCallback
import app.effect.listener.TaskCallback
import app.live.recharge2.Sticker
import com.bytedance.android.live.effect.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import commerce.filter.callback.EffectCenter
import live.util2.LiveUtils

class MakeupItemClickListener(
    private val adapter: MakeupsAdapter,
    private val viewHolder: MakeupsAdapter.ViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11086).isSupported) {
            return
        }
        // The selection is read from the holder's current adapterPosition, while the constructor's
        // position stays fixed. A negative value fails the range check below, and the tap then
        // does nothing.
        adapter.selectedPosition = viewHolder.adapterPosition
        // Position 0 is the empty entry, so stickers are offset by one.
        if (adapter.selectedPosition >= 0 && adapter.selectedPosition <= adapter.stickers.size) {
            // The first entry clears the selection. No download or effect is started for it.
            if (position == 0) {
                adapter.stickerSelectCallback?.onStickerSelected(null as Sticker?)
            } else {
                // Example: with 3 stickers, selected positions 1 to 3 map to indexes 0 to 2.
                // Position 0 never reaches this line.
                val sticker = adapter.stickers[adapter.selectedPosition - 1]
                // The downloader and every later session lookup use adapter.lastViewHolder, not
                // the tapped holder.
                LiveUtils.createDownloader(
                    EffectCenter,
                    adapter.lastViewHolder
                ).download(sticker.resourceUrl, sticker.md5, object : SimpleCallback {

                    // This is the anonymous callback's own patch hook, separate from the
                    // companion's.
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onDone() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11085).isSupported) {
                            return
                        }
                        // A sticker without an effect finishes its download, but nothing is
                        // applied.
                        val effect = sticker.effect
                        if (effect != null) {
                            EffectCenter
                                .sessionFor(adapter.lastViewHolder)
                                .getEffectManager()
                                .getStickerManager()
                                .applyEffect(effect, object : TaskCallback {

                                    var changeQuickRedirect: ChangeQuickRedirect? = null

                                    override fun onStart() {
                                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11084).isSupported) {
                                            return
                                        }
                                        // 8 hides the tapped item's dot while the effect is being
                                        // applied.
                                        LiveUtils.setChildVisibility(
                                            viewHolder.itemView,
                                            R.id.item_makeups_dot,
                                            "viewHolder.itemView.item_makeups_dot",
                                            8
                                        )
                                    }

                                    override fun onStop() {
                                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11083).isSupported) {
                                            return
                                        }
                                        // 0 shows the dot again when the effect task stops.
                                        LiveUtils.setChildVisibility(
                                            viewHolder.itemView,
                                            R.id.item_makeups_dot,
                                            "viewHolder.itemView.item_makeups_dot",
                                            0
                                        )
                                    }
                                })
                        }
                    }
                })
                // This check runs straight after the download call, not inside onDone. A sticker
                // that is not ready yet is neither reported nor redrawn here, though onDone may
                // still apply it later.
                if (!EffectCenter
                        .sessionFor(adapter.lastViewHolder)
                        .getEffectManager()
                        .getDownloadManager()
                        .isDownloaded(sticker)
                ) {
                    return
                }
                adapter.stickerSelectCallback?.onStickerSelected(sticker)
            }
            // A full redraw lets every item refresh its selected look from the new
            // selectedPosition.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * This is the static hook passed to PatchProxy from onClick.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
