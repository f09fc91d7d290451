/*
 * Shows a list of text actions in a dialog fragment. Its layout, backgrounds and row views change
 * with LiveFeatureFlags.isMockEnabled() and cancelableOutside. onCreateView inflates the layout,
 * and ensureView then binds the lateinit views, the click handlers and the ActionAdapter.
 * onActivityCreated later sizes the window and docks the container using UiConfig, so it needs
 * those views to be set already. The adapter reads the sheet's items and colour ids on each bind,
 * and a tap on an item is reported through itemClickListener before the dialog closes. Most
 * methods first ask PatchProxy whether a hot patch handles their method id, and return the patch's
 * result if it does.
 */
package app.cast.screen.actionsheet

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AdaptiveDialogFragment
import app.common.util.ResUtil
import app.common.util.setLayoutGravity
import app.error.ErrorReporter
import app.util3.AdapterPatchHolder
import app.live.feature.LiveFeatureFlags
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class CastScreenActionSheet : AdaptiveDialogFragment() {
    /**
     * The adapter reads this list both for its count and for binding each position. The setter
     * only stores the list and does not notify the adapter, so assigning a new list after rows are
     * bound does not redraw them.
     */
    var items: List<ActionItem> = ArrayList()
        set(value) {
            // A patch for method 35696 can reject the assignment, which leaves the old list in
            // place.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 35696).isSupported) return
            field = value
        }
    /**
     * These are colour resource ids, not colour values. The adapter resolves them with
     * ResUtil.getColor each time it binds a normal or hint row.
     */
    var textColorNormal: Int = R.color.garvinia_cast_screen_action_sheet_item_common
    var textColorSelected: Int = R.color.garvinia_cast_screen_action_sheet_item_selected
    /**
     * onShow and onDismiss are driven by onResume and onPause. They can therefore fire again
     * whenever the host pauses and resumes while the sheet stays open.
     */
    var actionSheetListener: VisibilityListener? = null
    /**
     * Called only when an item that is not selected is tapped. Tapping the selected item just
     * closes the sheet.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * Passed to UiConfig.get. When this is null, each configuration pass gets a new UiConfig that
     * is not shared.
     */
    var dataCenter: DataCenter? = null
    var isPortrait: Boolean = true

    /**
     * These lateinit views are assigned in ensureView during onCreateView. Reading them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    lateinit var mContainer: View
    lateinit var mActionSheetContainer: View
    lateinit var mActionSheetListView: RecyclerView
    /**
     * The cancel view may be missing from the inflated layout, in which case no cancel handler is
     * attached.
     */
    var mActionSheetCancel: View? = null
    lateinit var mActionSheetEmptyView: View

    /**
     * Returns the pad layout when mock mode is off and the standard layout when it is on.
     * Subclasses override this to swap in another layout before onCreateView inflates it.
     */
    open fun getLayoutId(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35698)
        if (result.isSupported) {
            return result.result as Int
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return if (!LiveFeatureFlags.isMockEnabled()) {
            R.layout.garvinia_cast_screen_action_sheet_pad
        } else {
            R.layout.garvinia_cast_screen_action_sheet
        }
    }

    /**
     * Has no behaviour of its own beyond the patch check. onDestroyView calls it after the view is
     * torn down, and ResolutionActionSheet overrides it.
     */
    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35693).isSupported) return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 35695)
        if (result.isSupported) {
            return result.result as View
        }
        // Inflating with attachToRoot false returns the layout root for the fragment to attach.
        // ensureView must run straight after, because every later lifecycle step reads the
        // lateinit views it sets.
        mView = inflater.inflate(getLayoutId(), container, false)
        ensureView()
        return mView
    }

    private fun ensureView() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35692).isSupported) {
            mContainer = mView.findViewById(R.id.vs_action_container)
            mActionSheetListView = mView.findViewById(R.id.vs_action_sheet_list)
            mActionSheetContainer = mView.findViewById(R.id.vs_action_sheet_container)
            mActionSheetCancel = mView.findViewById(R.id.vs_action_sheet_cancel)
            mActionSheetEmptyView = mView.findViewById(R.id.vs_action_sheet_empty_view)
            // Only a sheet in mock mode that cannot be cancelled by an outside touch gets the
            // drawable background and a container that dismisses on tap. context!! requires the
            // fragment to be attached at this point.
            if (!cancelableOutside) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (LiveFeatureFlags.isMockEnabled()) {
                    mActionSheetContainer.setBackgroundDrawable(AppCompatResources.getDrawable(context!!, R.drawable.garvinia_vs_actionsheet_bg))
                    mActionSheetContainer.setOnClickListener(ContainerDismissListener(this))
                }
            }
            // The empty area, and the cancel view when it exists, dismiss the dialog whatever the
            // flags are.
            mActionSheetEmptyView.setOnClickListener(EmptyViewDismissListener(this))
            mActionSheetCancel?.setOnClickListener(CancelDismissListener(this))
            mActionSheetListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter comes from the overridable createAdapter, so a subclass such as
            // ResolutionActionSheet can supply its own.
            mActionSheetListView.adapter = createAdapter()
        }
    }

    open fun createAdapter(): ActionAdapter {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35694)
        return if (!result.isSupported) {
            ActionAdapter(this)
        } else result.result as ActionAdapter
    }

    /**
     * Applies only when mock mode is off, which is when getLayoutId chose the pad layout. It turns
     * the sheet into a full-height panel UiConfig.sheetWidth wide (375dp) and docks it at
     * Gravity.END. It must run after ensureView, and dialog!! expects the fragment to be shown as
     * a dialog.
     */
    private fun configActionSheet() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35697).isSupported) {
            val uiConfig = UiConfig.get(dataCenter)
            LiveFeatureFlags.isLiveNavEnabled()
            if (!LiveFeatureFlags.isMockEnabled()) {
                mActionSheetContainer.setBackgroundDrawable(uiConfig.getContainerBg())
                val dialog: Dialog = dialog!!
                val window: Window? = dialog.window
                if (window != null) {
                    val attributes = window.attributes
                    // Sets the window height to the visible window height reported by ScreenUtil,
                    // so the panel spans that full height.
                    attributes.height = ScreenUtil.getWindowVisibleHeight(context)
                    window.attributes = attributes
                }
                val mContainer = mContainer
                val lp = mContainer.layoutParams
                // Height and width change only when the container's params support margins.
                // Otherwise only the gravity below is applied.
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                    lp.width = uiConfig.sheetWidth
                    mContainer.layoutParams = lp
                }
                mContainer.setLayoutGravity(Gravity.END)
            }
        }
    }

    override fun onResume() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35700).isSupported) {
            super.onResume()
            actionSheetListener?.onShow()
        }
    }

    override fun onPause() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35703).isSupported) {
            super.onPause()
            actionSheetListener?.onDismiss()
        }
    }

    /**
     * Any configuration change, such as a rotation, closes the sheet rather than re-laying it out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 35699).isSupported) {
            super.onConfigurationChanged(newConfig)
            LiveFeatureFlags.isLiveNavEnabled()
            dismiss()
        }
    }

    /**
     * Configuration waits until here because it needs both the views set in onCreateView and the
     * fragment's dialog window.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 35702).isSupported) {
            super.onActivityCreated(savedInstanceState)
            configActionSheet()
        }
    }

    override fun onDestroyView() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35704).isSupported) {
            super.onDestroyView()
            checkPatch()
        }
    }

    /**
     * A plain mutable entry. selected marks the current choice: it is drawn with
     * textColorSelected, and tapping it closes the sheet without calling itemClickListener.
     */
    class ActionItem {
        var text: String? = null
        var selected = false
    }

    interface VisibilityListener {
        fun onShow()
        fun onDismiss()
    }

    interface OnItemClickListener {
        fun onItemClick(item: ActionItem?)
    }

    /**
     * Stores the row view in a mutable property, which the bind code casts to TextView for both
     * normal and hint rows. It is open so HintViewHolder can extend it.
     */
    open class ActionViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
    }

    /**
     * Keeps no list of its own. It reads items and the colour ids from the sheet it is given on
     * every call, so getItemCount and onBindViewHolder always index the same list.
     */
    open class ActionAdapter(sheet: CastScreenActionSheet) : RecyclerView.Adapter<ActionViewHolder>() {
        val actionSheet: CastScreenActionSheet

        /**
         * Returns 45dp for hint rows (hasText true) and 56dp for normal rows, converted with
         * ResUtil.dpToPx and truncated to whole pixels. The Boolean is passed to the patch as the
         * byte 1 or 0.
         */
        open fun getItemHeight(hasText: Boolean): Int {
            val result = PatchProxy.proxy(arrayOf<Any>((if (hasText) 1 else 0).toByte()), this, changeQuickRedirect, false, 35687)
            return if (!result.isSupported) if (hasText) ResUtil.dpToPx(45f).toInt() else ResUtil.dpToPx(56f).toInt() else result.result as Int
        }

        init {
            this.actionSheet = sheet
        }

        override fun getItemCount(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35686)
            return if (!result.isSupported) {
                actionSheet.items.size
            } else result.result as Int
        }

        /**
         * Uses the same cancelableOutside and mock-mode test as onBindViewHolder, so a 45dp hint
         * row is bound by the hint binder. Keep the two checks matched if either one changes.
         */
        open fun createItemViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
            val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 35684)
            if (result.isSupported) {
                return result.result as ActionViewHolder
            }
            if (!actionSheet.cancelableOutside) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (LiveFeatureFlags.isMockEnabled()) {
                    return ActionViewHolder(createItemHintView(parent.context))
                }
            }
            return ActionViewHolder(createNormalItemView(parent.context))
        }

        /**
         * A normal row is 14sp text, full width and 56dp high, centred both as a child and in its
         * text.
         */
        private fun createNormalItemView(context: Context?): TextView {
            val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35683)
            return if (!result.isSupported) {
                val textView = TextView(context)
                textView.textSize = 14f
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(false))
                textView.layoutParams = lp
                textView.setLayoutGravity(Gravity.CENTER_HORIZONTAL)
                textView.gravity = Gravity.CENTER
                textView
            } else result.result as TextView
        }

        /**
         * A hint row is 15sp text and 45dp high, and is otherwise built like a normal row. Its
         * background is set per item later, in bindItemHintView.
         */
        private fun createItemHintView(context: Context?): View {
            val rootView = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 35685)
            if (rootView.isSupported) {
                return rootView.result as View
            }
            val tv = TextView(context)
            tv.textSize = 15f
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(true))
            tv.layoutParams = lp
            tv.setLayoutGravity(Gravity.CENTER_HORIZONTAL)
            tv.gravity = Gravity.CENTER
            return tv
        }

        /**
         * The drawable placed behind the selected hint row. It is open so subclasses can use
         * another background. Unlike the other members, it has no patch check.
         */
        open val itemBackgroundRes: Int
            get() = R.drawable.garvinia_bg_cast_screen_action_sheet_item

        // Logs when a newly created item view is already attached to a parent.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
            // This call uses AdapterPatchHolder's redirect field, not the adapter's own.
            val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
            // A patch can supply the holder directly, which skips both the creation and the parent
            // check below.
            if (result.isSupported) {
                return result.result as ActionViewHolder
            }
            val holder = createItemViewHolder(parent, viewType)
            try {
                // RecyclerView rejects a newly created holder whose view already has a parent.
                // This branch only logs and reports that case and still returns the holder, and
                // the else branch logs on every normal creation. The try/catch keeps a failure
                // while logging from breaking row creation.
                if (holder.itemView.parent != null) {
                    val msg: String = "onCreateViewHolder getParent() != null crash hook," +
                            " holder " +
                            holder.javaClass.name +
                            " parent " +
                            parent.javaClass.name +
                            " viewType " + viewType
                    Logger.w("findViewHolderCrash", msg)
                    ErrorReporter.report(msg)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return holder
        }

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 35682).isSupported) {
                return
            }
            // position stays within 0 until items.size because getItemCount reports that same
            // size.
            val item = actionSheet.items[position]
            // Holders are recycled, so the click listener is replaced on every bind, and each
            // listener captures the item bound at that moment.
            if (item.selected) {
                holder.view.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35678).isSupported) {
                            return
                        }
                        // Tapping the entry that is already selected closes the sheet without
                        // notifying itemClickListener.
                        actionSheet.dismiss()
                    }
                })
            } else {
                holder.view.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35679).isSupported) {
                            return
                        }
                        // itemClickListener runs before the dialog is dismissed, so the callback
                        // fires while the sheet is still showing.
                        if (actionSheet.itemClickListener != null) {
                            actionSheet.itemClickListener?.onItemClick(item)
                        }
                        actionSheet.dialog!!.dismiss()
                    }
                })
            }
            // In mock mode with no outside cancel, the row is bound as a hint row and the method
            // returns early. Every other case falls through to the normal binder.
            if (!actionSheet.cancelableOutside) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (LiveFeatureFlags.isMockEnabled()) {
                    bindItemHintView(holder.view, item)
                    return
                }
            }
            bindNormalItemView(holder.view, item)
        }

        /**
         * The cast to TextView holds because both row builders above create a TextView. Only the
         * text and the text colour change here.
         */
        private fun bindNormalItemView(view: View, item: ActionItem) {
            if (!PatchProxy.proxy(arrayOf<Any>(view, item), this, changeQuickRedirect, false, 35680).isSupported) {
                val tv = view as TextView
                tv.text = item.text
                if (item.selected) {
                    tv.setTextColor(ResUtil.getColor(actionSheet.textColorSelected))
                } else {
                    tv.setTextColor(ResUtil.getColor(actionSheet.textColorNormal))
                }
            }
        }

        /**
         * Sets the background only on the selected row and clears it on every other row, so a
         * recycled view does not keep the previous item's highlight.
         */
        private fun bindItemHintView(itemView: View, item: ActionItem) {
            if (!PatchProxy.proxy(arrayOf<Any>(itemView, item), this, changeQuickRedirect, false, 35681).isSupported) {
                val tv = itemView as TextView
                tv.text = item.text
                if (item.selected) {
                    tv.setTextColor(ResUtil.getColor(actionSheet.textColorSelected))
                    itemView.setBackgroundDrawable(AppCompatResources.getDrawable(tv.context, itemBackgroundRes))
                } else {
                    tv.setTextColor(ResUtil.getColor(actionSheet.textColorNormal))
                    itemView.setBackgroundDrawable(null)
                }
            }
        }

        /**
         * This hot-patch redirect is shared by every adapter instance. While it is null,
         * PatchProxy reports no patch and each method runs its own body.
         */
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
