/*
 * Shows a list of text items in a dialog fragment and reports which one the user picks.
 * onCreateView inflates one of two layouts, chosen by LiveFeatureFlags.isLiveNavEnabled, and wires
 * the views in initUI. onActivityCreated then runs updateUI, which makes the second layout a
 * full-height panel on the end side. Callers fill items and set itemClickListener and listener
 * before showing the sheet. The nested Adapter reads items directly, and a row click passes its
 * Item to itemClickListener and then dismisses. The cancel view, the empty area and, in one mode,
 * the container each close the dialog through their own listener class.
 */
package app.live.actionsheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.common.util.setLayoutGravity
import app.dialog.AdaptiveDialogFragment
import app.live.feature.LiveFeatureFlags
import app.live.vs.progress.VSUIConfig
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.monitor.ErrorReporter
import app.util3.AdapterPatchHolder
import android.content.res.Configuration
import java.lang.StringBuffer

open class ActionSheet : AdaptiveDialogFragment() {
    lateinit var mContainer: View
    lateinit var mActionSheetListView: RecyclerView
    lateinit var mView: View
    lateinit var mActionSheetEmptyView: View
    /**
     * Nullable because findViewById may find no cancel view, so initUI attaches its click listener
     * only when the view is present.
     */
    var cancelView: View? = null
    /**
     * Read only by updateUI, which hands it to VSUIConfig.of to get the panel background and
     * maximum width.
     */
    var dataCenter: DataCenter? = null
    lateinit var mActionSheetContainer: View
    /**
     * Adapter.getItemCount and onBindViewHolder read this list directly. If the list changes after
     * it is laid out, this class does not notify the adapter.
     */
    var items: MutableList<Item> = mutableListOf()
    var listener: Listener? = null
    var itemClickListener: ItemClickListener? = null
    /**
     * When false, onActivityCreated clears FLAG_DIM_BEHIND, so the content behind the dialog is
     * not darkened. Set it before the dialog is created.
     */
    var dimmed = true

    /**
     * These hold color resource ids, not color values. The Adapter passes them to
     * ScreenUtils2.getColor3 when binding and uses selectedTextColor for items whose selected is
     * true.
     */
    var normalTextColor = R.color.garvinia_vs_action_sheet_item_common
    var selectedTextColor = R.color.garvinia_vs_action_sheet_item_selected

    /**
     * Subclasses can override this to supply their own Adapter. initUI calls it each time the view
     * is created.
     */
    open fun createAdapter(): Adapter {
        return Adapter(this)
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        // With nav enabled the sheet uses garvinia_vs_action_sheet. Otherwise it uses the pad
        // layout, which updateUI later sizes as an end-aligned panel.
        if (LiveFeatureFlags.isLiveNavEnabled())
            return R.layout.garvinia_vs_action_sheet
        return R.layout.garvinia_vs_action_sheet_pad
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initUI must run right after inflation because it sets every lateinit view field that
        // later code reads.
        mView = inflater.inflate(getLayoutId(), container, false)
        initUI()
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the window exists, which is why the dim and sizing changes happen here
        // and not in onCreateView.
        if (!dimmed) dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        updateUI()
    }

    private fun updateUI() {
        val featureConfig = VSUIConfig.of(dataCenter)

        // Only the non-nav layout is resized; with nav enabled the layout keeps its own sizes.
        // Example: with nav off, the window is as tall as ScreenUtil.getWindowVisibleHeight. The
        // container is featureConfig.getMaxWidth wide and MATCH_PARENT tall, and it is pushed to
        // Gravity.END.
        if (!LiveFeatureFlags.isLiveNavEnabled()) {
            val drawable = featureConfig.getMoreActionBackground()
            mActionSheetContainer.background = drawable

            // This throws if the fragment has no dialog.
            dialog!!.window?.let { window ->
                val layoutParams = window.attributes.apply {
                    height = ScreenUtil.getWindowVisibleHeight(context)
                }
                // Assigning attributes back is what makes the window apply the new height. Editing
                // the returned object alone does not.
                window.attributes = layoutParams
            }

            // If the container's params are not MarginLayoutParams, the size change is skipped,
            // but the gravity below is still applied.
            val layoutParams = mContainer.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = featureConfig.getMaxWidth()
                mContainer.layoutParams = layoutParams
            }
            val selfView = mContainer
            selfView.setLayoutGravity(Gravity.END)
        }
    }

    /**
     * Any configuration change, such as rotation, closes the sheet instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LiveFeatureFlags
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // onShow and onDismiss follow resume and pause. The listener can therefore get onDismiss
        // while the sheet is still open, and onShow again when the sheet returns to the
        // foreground.
        listener?.onShow()
    }

    override fun onPause() {
        super.onPause()
        listener?.onDismiss()
    }

    private fun initUI() {
        mContainer = mView.findViewById(R.id.vs_action_container)
        mActionSheetListView = mView.findViewById(R.id.vs_action_sheet_list)
        mActionSheetContainer = mView.findViewById(R.id.vs_action_sheet_container)
        cancelView = mView.findViewById(R.id.vs_action_sheet_cancel)
        mActionSheetEmptyView = mView.findViewById(R.id.vs_action_sheet_empty_view)

        // The container gets its own background and dismisses on click only in nav mode when
        // outside taps do not cancel. The Adapter checks the same condition to choose
        // bindItemWithBackground.
        if (!cancelableOutside && LiveFeatureFlags.isLiveNavEnabled()) {
            val drawable = ContextCompat.getDrawable(context!!, R.drawable.garvinia_vs_actionsheet_bg)
            mActionSheetContainer.background = drawable

            mActionSheetContainer.setOnClickListener(ContainerClickListener(this))
        }

        // The empty view dismisses the sheet in every mode.
        mActionSheetEmptyView.setOnClickListener(EmptyClickListener(this))

        cancelView?.setOnClickListener(CancelClickListener(this))

        // The layout is vertical and not reversed, so rows appear top to bottom in the order of
        // items.
        mActionSheetListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mActionSheetListView.adapter = createAdapter()
    }

    /**
     * One row of the sheet. selected picks the highlighted text color and, in background mode, the
     * item background.
     */
    class Item {
        var type: Int = 0
        var text: String? = null
        var selected: Boolean = false
    }

    interface Listener {
        fun onShow()
        fun onDismiss()
    }

    /**
     * Reads the list and the colors straight from the owning sheet, so it keeps no copy of the
     * data.
     */
    open class Adapter(val actionSheet: ActionSheet) : RecyclerView.Adapter<ViewHolder>() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getItemCount(): Int {
            return actionSheet.items.size
        }

        /**
         * Example: landscape true gives 45dp and false gives 56dp, converted by
         * ScreenUtils2.dpToPx and truncated by toInt. createItemView passes this flag according to
         * the display mode, not the screen orientation.
         */
        open fun getItemHeight(landscape: Boolean): Int {
            return (if (landscape)
                ScreenUtils2.dpToPx(45f)
            else
                ScreenUtils2.dpToPx(56f))
                .toInt()
        }

        open fun getItemBackground(): Int {
            return R.drawable.garvinia_bg_vs_action_sheet_item
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            val item = actionSheet.items[i]
            // A new listener is set on every bind and captures this position's Item, so a recycled
            // view always reports the item it currently shows.
            viewHolder.view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // When PatchProxy reports the call as supported, the method returns at once
                    // and the body below does not run. The same check opens bindItem,
                    // bindItemWithBackground and the three click listener classes.
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 54612).isSupported) return


                    // The item is delivered before dismissal, so the callback runs while the
                    // dialog is still showing.
                    actionSheet.itemClickListener?.onItemClick(item)
                    actionSheet.dialog!!.dismiss()
                }

            })

            // This must use the same condition as createItemView, so each view is bound in the
            // style it was built for. Example: nav on with cancelableOutside false selects
            // bindItemWithBackground.
            if (actionSheet.cancelableOutside || !LiveFeatureFlags.isLiveNavEnabled()) {
                bindItem(viewHolder.view, item)
            } else {
                bindItemWithBackground(viewHolder.view, item)
            }
        }

        /**
         * Both branches return a TextView, and both bind methods cast to TextView. An override
         * that returns another view type fails there with a ClassCastException. Example:
         * background mode gives 15sp text at 45dp, and the other mode gives 14sp text at 56dp.
         */
        open fun createItemView(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view: View =
                if (actionSheet.cancelableOutside || !LiveFeatureFlags.isLiveNavEnabled()) {
                    TextView(viewGroup.context).apply {
                        textSize = 14f
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(false))
                        setLayoutGravity(Gravity.CENTER_HORIZONTAL)
                        gravity = Gravity.CENTER
                    }
                } else {
                    TextView(viewGroup.context).apply {
                        textSize = 15f
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(true))
                        setLayoutGravity(Gravity.CENTER_HORIZONTAL)
                        gravity = Gravity.CENTER
                    }
                }

            return ViewHolder(view)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOf(viewGroup, i), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
            val holder: ViewHolder
            // A supported PatchProxy result supplies the holder itself, and createItemView and the
            // parent check below are skipped.
            if (result.isSupported) {
                holder = result.result as ViewHolder
            } else {
                holder = createItemView(viewGroup, i)
                // Reports item views that are already attached to a parent when created
                try {
                    // A view that already has a parent is logged and sent to ErrorReporter with
                    // the holder class, the parent class and the view type. Otherwise a warning
                    // line is logged on every creation. Exceptions here are printed, and the
                    // holder is still returned.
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
            }
            return holder
        }

        private fun bindItem(itemView: View, item: Item) {
            if (PatchProxy.proxy(arrayOf(itemView, item), this, changeQuickRedirect, false, 54614).isSupported) return

            val textView = itemView as TextView
            textView.text = item.text
            // This mode only changes the text color and leaves the row background as created.
            if (item.selected) {
                textView.setTextColor(ScreenUtils2.getColor3(actionSheet.selectedTextColor))
            } else {
                textView.setTextColor(ScreenUtils2.getColor3(actionSheet.normalTextColor))
            }
        }

        private fun bindItemWithBackground(itemView: View, item: Item) {
            if (PatchProxy.proxy(arrayOf(itemView, item), this, changeQuickRedirect, false, 54620).isSupported) return

            val textView: TextView = itemView as TextView
            textView.text = item.text
            if (item.selected) {
                val context = textView.context
                textView.setTextColor(ScreenUtils2.getColor3(actionSheet.selectedTextColor))
                val d = ContextCompat.getDrawable(context, getItemBackground())
                itemView.background = d
            } else {
                textView.setTextColor(ScreenUtils2.getColor3(actionSheet.normalTextColor))
                // The background must be cleared because a recycled view may still carry the
                // selected background from an earlier item.
                itemView.background = null
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: Item)
    }

    /**
     * view is the same object as RecyclerView's itemView.
     */
    open class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
