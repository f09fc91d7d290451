/*
 * Shows a list of ActionItem rows in a dialog, either as a compact sheet or, when the live-nav
 * flag is off, as a full-height side panel pinned to the end edge. onCreateView inflates one of
 * two layouts, wires every dismiss tap and attaches an ActionSheetAdapter that reads this
 * fragment's items and colour fields directly. onActivityCreated then resizes the window and
 * container for the side-panel form, relying on the views found in onCreateView. The flag together
 * with cancelableOutside also picks row size and the selected-row background, so the fragment and
 * adapter test the same condition. onResume and onPause report visibility to the listener.
 */
package app.live.broadcast.toolbar

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.common.util.setLayoutGravity
import app.dialog.AdaptiveDialogFragment
import app.live.feature.LiveFeatureFlags
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.R

class ActionSheetFragment : AdaptiveDialogFragment() {

    var listener: VisibilityListener? = null
    var itemClickListener: ItemClickListener? = null
    /**
     * Read directly by the adapter for its count and each bind; no notify call is made here, so
     * the list should be filled before the list view is created.
     */
    var items: MutableList<ActionItem> = arrayListOf()
    /**
     * The inflated root, set and returned by onCreateView; being lateinit, reading it earlier
     * throws.
     */
    private lateinit var view: View
    /**
     * These three views are assigned in onCreateView and then used by onActivityCreated, which the
     * fragment lifecycle calls afterwards.
     */
    lateinit var container: View
    lateinit var actionSheetContainer: View
    lateinit var actionSheetListView: RecyclerView
    /**
     * Nullable because findViewById gives null when the inflated layout has no cancel view.
     */
    private var cancelView: View? = null
    private lateinit var emptyView: View
    /**
     * These hold colour resource ids, not colour values; ResUtil.getColor resolves them at bind
     * time, so changes only reach rows bound afterwards.
     */
    var normalTextColor = R.color.garvinia_vs_action_sheet_item_common
    var selectedTextColor = R.color.garvinia_vs_action_sheet_item_selected

    /**
     * text is shown as given; selected switches the row to selectedTextColor and, in compact mode,
     * adds a highlight background.
     */
    class ActionItem {
        var id: Int = 0
        var selected = false
        var text: String? = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With the flag off the pad layout was inflated, so the window takes the visible screen
        // height and the container fills that height at the fixed pad width, placed at the END
        // edge.
        if (!LiveFeatureFlags.isLiveNavEnabled()) {
            actionSheetContainer.background = getPadBackground()
            dialog?.window?.let {
                val lp = it.attributes
                lp.height = ScreenUtil.getWindowVisibleHeight(context)
                it.attributes = lp
            }
            // If the container's params are not MarginLayoutParams, as? gives null and only the
            // gravity below is applied.
            var containerLayoutParams = container.layoutParams as? ViewGroup.MarginLayoutParams
            containerLayoutParams?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.width = getPadWidth()
                container.layoutParams = it
            }
            container.setLayoutGravity(Gravity.END)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LiveFeatureFlags.isLiveNavEnabled()
        // Any configuration change, such as rotation, closes the sheet instead of laying it out
        // again.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The flag chooses the layout: pad layout when off, regular sheet when on; both must
        // provide the ids looked up below.
        view = inflater.inflate(if (!LiveFeatureFlags.isLiveNavEnabled()) R.layout.garvinia_vs_action_sheet_pad else R.layout.garvinia_vs_action_sheet, container, false)

        this.container = view.findViewById(R.id.vs_action_container)
        this.actionSheetListView = view.findViewById(R.id.vs_action_sheet_list)
        this.actionSheetContainer = view.findViewById(R.id.vs_action_sheet_container)
        this.cancelView = view.findViewById(R.id.vs_action_sheet_cancel)
        this.emptyView = view.findViewById(R.id.vs_action_sheet_empty_view)

        // Compact mode (outside taps not cancelling and flag on) gives the sheet container its own
        // background and makes a tap anywhere on it close the dialog.
        if(!cancelableOutside && LiveFeatureFlags.isLiveNavEnabled()) {
            actionSheetContainer.background = AppCompatResources.getDrawable(context!!, R.drawable.garvinia_vs_actionsheet_bg)
            actionSheetContainer.setOnClickListener { v: View? ->
                dismiss()
            }
        }

        // A tap on the empty area, or on the cancel view when the layout has one, closes the
        // dialog.
        emptyView.setOnClickListener { dismiss() }

        cancelView?.setOnClickListener{ dismiss() }

        actionSheetListView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter keeps this fragment to read items, colours and cancelableOutside while
        // binding.
        actionSheetListView.adapter = ActionSheetAdapter(this)

        return view
    }

    /**
     * onPause and onResume also run when the host goes to the background and returns, so the
     * listener can get onDismiss/onShow pairs without the dialog closing.
     */
    override fun onPause() {
        super.onPause()
        listener?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        listener?.onShow()
    }

    class ActionSheetViewHolder(var view: View) : RecyclerView.ViewHolder(view)

    class ActionSheetAdapter(val actionSheet: ActionSheetFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

        /**
         * Rows are plain TextViews built in code: compact mode uses 15sp text in 45dp rows,
         * otherwise 14sp text in 56dp rows.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ActionSheetViewHolder(
                run {
                    if (!actionSheet.cancelableOutside && LiveFeatureFlags.isLiveNavEnabled()) {
                        (parent.context).let { context ->
                            TextView(context).apply {
                                textSize = 15f
                                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtil.dpToPx(45f).toInt())
                                setLayoutGravity(Gravity.CENTER_HORIZONTAL)
                                gravity = Gravity.CENTER
                            }
                        }
                    } else {
                        (parent.context).let { context ->
                            TextView(context).apply {
                                textSize = 14f
                                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtil.dpToPx(56f).toInt())
                                setLayoutGravity(Gravity.CENTER_HORIZONTAL)
                                gravity = Gravity.CENTER
                            }
                        }
                    }
                }
            )
        }

        override fun getItemCount() = actionSheet.items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ActionSheetViewHolder.
            holder as ActionSheetViewHolder
            val item = actionSheet.items[position]

            // A new click listener is made on every bind with this adapter and the current item,
            // so a recycled row never keeps a previous item.
            holder.view.setOnClickListener(ButtonClickListener(this, item))
            // In compact mode the background is set for selected rows and cleared for others; the
            // clearing matters because recycled rows may carry a previous highlight.
            if (!actionSheet.cancelableOutside && LiveFeatureFlags.isLiveNavEnabled()) {
                (holder.view as TextView).apply {
                    text = item.text
                    if (item.selected) {
                        setTextColor(ResUtil.getColor(actionSheet.selectedTextColor))
                        background =  AppCompatResources.getDrawable(context, R.drawable.garvinia_bg_vs_action_sheet_item)
                    } else {
                        setTextColor(ResUtil.getColor(actionSheet.normalTextColor))
                        background = null
                    }
                }
            } else {
                (holder.view as TextView).apply {
                    text = item.text
                    if (item.selected) {
                        setTextColor(ResUtil.getColor(actionSheet.selectedTextColor))
                    } else {
                        setTextColor(ResUtil.getColor(actionSheet.normalTextColor))
                    }
                }
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: ActionItem)
    }

    interface VisibilityListener {
        fun onShow()
        fun onDismiss()
    }

    companion object {
        /**
         * Side-panel background and fixed 375 dp width used by onActivityCreated when the flag is
         * off.
         */
        fun getPadBackground(): Drawable? {
            LiveFeatureFlags.isLiveNavEnabled()
            return ResUtil.getDrawable(R.drawable.garvinia_bg_broadcast_more_action_pad)
        }

        fun getPadWidth(): Int {
            LiveFeatureFlags.isLiveNavEnabled()
            return ResUtil.dpToPxInt(375F)
        }
    }
}
