/*
 * Supplies the item views for a CastScreenActionSheet resolution list and gives HDR resolution
 * entries their own view type and layout. getItemViewType maps an item to type 1 when
 * AudienceResolution.isHdrResolution accepts its text. createItemViewHolder, called from
 * onCreateViewHolder, builds a HintViewHolder for type 1, and onBindViewHolder wires that holder's
 * clicks; every other type falls back to the base adapter and is drawn bold. Each override first
 * asks PatchProxy and returns the patched result when it reports the call as supported. Items are
 * read from sheet.items by position, so each position must be a valid index into that list.
 */
package app.cast.screen.actionsheet

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.util3.AdapterPatchHolder
import app.live.feature.LiveFeatureFlags
import app.live.resolution.AudienceResolution
import app.monitor.ErrorReporter
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResolutionSheetAdapter(private val sheet: CastScreenActionSheet) :
    CastScreenActionSheet.ActionAdapter(sheet) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemHeight(exp: Boolean): Int =
        PatchProxy.proxy(arrayOf(if (exp) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 35721).run {
            if (isSupported) {
                this.result as Int
            } else {
                // Expanded items get a fixed 60 dp height, converted by ScreenUtils2.dpToPx and
                // truncated by toInt; when exp is false, the base adapter's height for false is
                // used.
                if (exp) {
                    ScreenUtils2.dpToPx(60.0f).toInt()
                } else {
                    super.getItemHeight(false)
                }
            }
        }

    override fun getItemViewType(i: Int): Int = PatchProxy.proxy(arrayOf(i), this, changeQuickRedirect, false, 35719).run {
        if (isSupported) {
            result as Int
        } else {
            // For example, an item whose text isHdrResolution accepts becomes type 1 and is built
            // as a HintViewHolder in createItemViewHolder, while any other item is type 0 and gets
            // the base holder.
            if (AudienceResolution.isHdrResolution(sheet.items[i].text)) 1 else 0
        }
    }

    override val itemBackgroundRes: Int
        get() = R.drawable.garvinia_bg_vs_resolution_action_sheet_item

    override fun onBindViewHolder(viewHolder: CastScreenActionSheet.ActionViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewHolder, i), this, changeQuickRedirect, false, 35718).isSupported) {
            return
        }
        if (viewHolder is HintViewHolder) {
            val item = sheet.items[i]
            // A click on the entry that is already selected only closes the sheet. A click on any
            // other entry goes to the sheet's item listener, if one is set, and then the sheet's
            // dialog is dismissed.
            if (item.selected) {
                viewHolder.itemView.setOnClickListener { view ->
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35716).isSupported) {
                        return@setOnClickListener
                    }
                    sheet.dismiss()
                }
            } else {
                viewHolder.itemView.setOnClickListener { view ->
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35717).isSupported) {
                        return@setOnClickListener
                    }
                    sheet.itemClickListener?.onItemClick(item)
                    sheet.getDialog()?.dismiss()
                }
            }
            viewHolder.bind(item)
            return
        }
        // Non-hint holders keep the base binding, and the bold face is applied only when the item
        // view is itself a TextView.
        super.onBindViewHolder(viewHolder, i)
        (viewHolder.itemView as? TextView)?.setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): CastScreenActionSheet.ActionViewHolder =
        PatchProxy.proxy(arrayOf<Any?>(viewGroup, i), this, changeQuickRedirect, false, 35720).run {
            if (isSupported) {
                this.result as CastScreenActionSheet.ActionViewHolder
            } else {
                if (i == 1) {
                    // The hint flag passed to the holder is true only when the sheet cannot be
                    // canceled from outside and the mock flag is on. Because && short-circuits,
                    // neither flag is queried for sheets that can be canceled from outside.
                    HintViewHolder(
                        LayoutInflater.from(viewGroup.context).inflate(R.layout.garvinia_item_vs_hdr_resolution, viewGroup, false),
                        !sheet.cancelableOutside && run {
                            // only the mock flag decides; the nav flag is queried but its result is ignored
                            LiveFeatureFlags.isLiveNavEnabled()
                            LiveFeatureFlags.isMockEnabled()
                        }
                    )
                } else {
                    super.createItemViewHolder(viewGroup, i)
                }
            }
        }

    // Creates the holder and reports holders whose item view is already attached to a parent.
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CastScreenActionSheet.ActionViewHolder {
        // Unlike the other overrides, this check goes through AdapterPatchHolder's redirect field
        // instead of this class's own.
        val result = PatchProxy.proxy(arrayOf<Any?>(viewGroup, i), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (result.isSupported) {
            return result.result as CastScreenActionSheet.ActionViewHolder
        }
        val holder = createItemViewHolder(viewGroup, i)
        // The parent check only logs and reports. Any exception it throws is printed and
        // swallowed, so the holder that was created is still returned.
        try {
            if (holder.itemView.parent != null) {
                val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name).append(" parent ")
                    .append(viewGroup.javaClass.name).append(" viewType ").append(i).toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }
}
