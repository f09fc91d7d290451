/*
 * Shows a right-aligned, full-height dialog with two button grids: a fixed grid built from
 * stableStateAreaConfigList and a temporary grid driven by tempStateAreaConfigList. Network icon
 * callbacks (onMessage, onMessages, onError, onCustomEvent) change the temporary list in place,
 * and all but onCustomEvent push it into stateSubject. onCreate subscribes to that subject on the
 * UI thread, and handleStateChange then filters, trims against tempAreaLimit and tempStateHistory,
 * sorts, and shows or hides the temporary grid. setDataCenter has to run before onCreate, because
 * the anchor flag and the dismiss command come from the DataCenter. Most methods first hand their
 * arguments to PatchProxy.proxy with their own id and, when the result isSupported, return early
 * or return the proxied value instead of running their body.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.DialogRegistry
import app.common.util.dpToPxInt
import app.common.util.ScreenUtils2
import shared.live.sdk.base.common.utils.rx.observeOnUi
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.ui2.GridSpacingDecoration
import app.live.broadcast.toolbar.MorePageHelper
import app.live.broadcast.toolbar.RedDotRules
import app.live.broadcast.toolbar.ToolbarButtonAdapter
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.extend
import app.common.image.WindowFlagHelper
import app.ui.util.DataCenterAware
import app.ui.util.DisposableCollector
import app.ui.util.LiveEventListener
import app.ui.util.filterInvalidBehavior
import app.ui.util.hasItemToShow
import app.ui.util.hasExistedSameIcon
import app.ui.util.hideButtonIfNeed
import app.ui.util.releaseOldView
import app.ui.util.deleteIfHasExpiredIcon
import app.ui.util.clearNetworkIcon
import app.ui.util.sortBySpecificRule
import app.ui.util.updateButtonInfo
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.widget.CustomShaderRectView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.Stack
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * tempStateAreaConfigList is changed in place by the message callbacks and is also handed directly
 * to tempAdapter in configButtons, so the callbacks and the adapter start out working on the same
 * list instance.
 */
class ToolbarMoreDialog(
    context: Context,
    private val tempStateAreaConfigList: MutableList<ToolbarItem2>,
    private val stableStateAreaConfigList: List<ToolbarButton>
) : Dialog(
    context, R.style.garvinia_CommonRightDialog
), DataCenterAware, LiveEventListener, DisposableCollector,
    Observer<KVData?> {
    /**
     * Fixed once in init from the number of stable buttons and applied as the root view background
     * in onCreate.
     */
    private val backgroundRes: Int
    private var dataCenter: DataCenter? = null
    private var stableAdapter: ToolbarButtonAdapter? = null
    private var tempAdapter: ToolbarButtonAdapter? = null
    private var isAnchor = false
    /**
     * Upper bound on grid columns; getSpanCount uses the smaller of this and the stable button
     * count.
     */
    private var spanCount = 3
    /**
     * A PublishSubject replays nothing, so any state emitted before onCreate subscribes is dropped
     * and only later emissions reach handleStateChange.
     */
    private val stateSubject: PublishSubject<List<ToolbarItem2>> = PublishSubject.create()
    /**
     * Defaults to 16 until onRoomEnter overwrites it. It is passed to hideButtonIfNeed and
     * compared with the list size in onError.
     */
    private var tempAreaLimit = 16L
    /**
     * Passed to hideButtonIfNeed along with tempAreaLimit. onError removes or pops entries from
     * it, and onMessages clears it whenever the whole icon set is replaced.
     */
    private val tempStateHistory: Stack<ToolbarItem2> = Stack()
    /**
     * Created lazily on the first getDisposables call, so a dialog that never adds a disposable
     * never builds a CompositeDisposable.
     */
    private val disposables = lazy(DisposableFactory::invoke)
    /**
     * Holds the stateSubject subscription. It is kept apart from disposables, so clearDisposables
     * in onDetachedFromWindow leaves it subscribed.
     */
    private var subscription: Disposable? = null

    /**
     * Supplies the value for the disposables lazy. When the proxy reports support it returns the
     * proxied CompositeDisposable, otherwise a new empty one.
     */
    private object DisposableFactory : Lambda<CompositeDisposable>(0), Function0<CompositeDisposable> {
        override operator fun invoke(): CompositeDisposable {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42359
            )
            return if (result.isSupported) {
                result.result as CompositeDisposable
            } else CompositeDisposable()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Example: one stable button selects the single-icon gradient, two select the two-icon
     * gradient, and zero or three or more fall through to the many-icon gradient.
     */
    init {
        backgroundRes = when (stableStateAreaConfigList.size) {
            1 -> R.drawable.garvinia_bg_more_single_icon_dialog_gradient
            2 -> R.drawable.garvinia_bg_more_two_icon_dialog_gradient
            else -> R.drawable.garvinia_bg_more_many_icon_dialog_gradient
        }
    }

    /**
     * updateButtonInfo reports which index it changed. Any index outside the list skips the
     * redraw. The list is not re-emitted, so the limit and sort rules are not re-applied here.
     */
    override fun onCustomEvent(
        id: Long,
        iconUrl: String,
        iconName: String,
        iconDescription: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    id,
                    iconUrl,
                    iconName,
                    iconDescription
                ), this, changeQuickRedirect, false, 42370
            ).isSupported
        ) {
            return
        }
        val index = tempStateAreaConfigList.updateButtonInfo(
            id.toString(),
            iconUrl,
            iconName,
            iconDescription
        )
        if (index in tempStateAreaConfigList.indices) {
            tempAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs with no proxy check. The new limit takes effect only at the next emission through
     * stateSubject and does not re-emit by itself.
     */
    override fun onRoomEnter(reportLimit: Long) {
        this.tempAreaLimit = reportLimit
    }

    /**
     * Removes the first NetworkIconItem whose id matches and then rebalances the history. If the
     * removed item was in the history, it is dropped from there. Otherwise the history is cleared
     * when the list now fits the limit, or its newest entry is popped when it still does not fit.
     * Example: with a limit of 16 and 17 items left, the top history entry is popped. The break
     * right after the removal ends the index loop before the shrunken list can be indexed out of
     * range.
     */
    override fun onError(id: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(id),
                this,
                changeQuickRedirect,
                false,
                42372
            ).isSupported
        ) {
            return
        }
        for (index in tempStateAreaConfigList.indices) {
            val item = tempStateAreaConfigList[index]
            if (item is ToolbarItem2.NetworkIconItem) {
                if (item.id == id) {
                    tempStateAreaConfigList.remove(item)
                    tempAdapter?.notifyDataSetChanged()
                    if (!tempStateHistory.isEmpty()) {
                        if (tempStateHistory.contains(item)) {
                            tempStateHistory.remove(item)
                        } else {
                            if (tempStateAreaConfigList.size <= tempAreaLimit) {
                                tempStateHistory.clear()
                            } else {
                                tempStateHistory.pop()
                            }
                        }
                    }
                    stateSubject.onNext(tempStateAreaConfigList)
                    break
                }
            }
        }
    }

    override fun onConnected() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42385
            ).isSupported
        ) {
            return
        }
        // The state subscription stays active, so later updates still reach the temporary grid.
    }

    /**
     * Example: one or two stable buttons get a 45dp right margin, while zero or three or more get
     * 20dp.
     */
    private fun adjustStableMargin(stableAreaParams: ViewGroup.MarginLayoutParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(stableAreaParams),
                this,
                changeQuickRedirect,
                false,
                42380
            ).isSupported
        ) {
            return
        }
        when (stableStateAreaConfigList.size) {
            1, 2 -> stableAreaParams.rightMargin = 45.dpToPxInt()
            else -> stableAreaParams.rightMargin = 20.dpToPxInt()
        }
    }

    /**
     * Disposables collected here are cleared when the window detaches.
     */
    override fun addDisposable(disposable: Disposable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(disposable),
                this,
                changeQuickRedirect,
                false,
                42378
            ).isSupported
        ) {
            return
        }
        getDisposables().add(disposable)
    }

    /**
     * Releases the DialogRegistry only if the dialog was showing beforehand, which pairs with the
     * single acquire in show and keeps a repeated dismiss from releasing twice.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42368
            ).isSupported
        ) {
            return
        }
        val wasShowing = isShowing
        super.dismiss()
        if (wasShowing) {
            DialogRegistry.getInstance().release()
        }
    }

    /**
     * Example: two stable buttons give two columns, five give three, and zero gives zero. Both
     * grids use this value, so the temporary grid follows the stable button count.
     */
    private fun getSpanCount(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            42377
        )
        return if (result.isSupported) {
            result.result as Int
        } else if (stableStateAreaConfigList.size <= spanCount) stableStateAreaConfigList.size else spanCount
    }

    /**
     * Re-reads the anchor flag, which can differ from the one read in onCreate. The stable grid is
     * refreshed only when RedDotRules reports a dot shown without a flag. The dismiss-command
     * observer registered here is removed again in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42365
            ).isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        updateDividerWithDrawBackground()
        isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
        if (RedDotRules.isDotShownWithoutFlag(isAnchor)) {
            stableAdapter?.refresh()
            stableAdapter?.notifyDataSetChanged()
        }
        dataCenter?.observe("cmd_live_toolbarmore_dialog_dismiss", this)

        dataCenter?.let { MorePageHelper.reportMorePageShow(it, false) }
    }

    /**
     * Only the toolbar-more dismiss key closes the dialog. Other keys and a null value are
     * ignored.
     */
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                42387
            ).isSupported
        ) {
            return
        }
        if (data != null && TextUtils.equals(data.key, "cmd_live_toolbarmore_dialog_dismiss")) {
            dismiss()
        }
    }

    /**
     * setContentView has to come before configButtons, because configButtons finds the grids by
     * id. The subscription comes last, so tempAdapter already exists when the first state arrives;
     * handleStateChange returns early while it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                42366
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_landscape_more, null)
        rootView.background = ScreenUtils2.getDrawable2(backgroundRes)
        var paddingTop = rootView.paddingTop
        var paddingBottom = rootView.paddingBottom
        // Forces the horizontal padding to zero while keeping the layout's own top and bottom
        // padding.
        rootView.setPadding(0.dpToPxInt(), paddingTop, 0.dpToPxInt(), paddingBottom)
        setContentView(rootView)
        // No dimming, content width, full height, anchored to the end edge.
        window?.let {
            it.setDimAmount(0f)
            it.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            it.setGravity(Gravity.END)
        }
        // If no DataCenter has been set yet, this reads false and both adapters are built
        // disabled.
        isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
        configButtons()
        subscription = stateSubject.observeOnUi()
            .subscribe(
                    { state: List<ToolbarItem2> ->
                        handleStateChange(
                            state
                        )
                    }, IgnoreErrorConsumer)
    }

    /**
     * Clearing the disposables disposes each one, and removing the observer stops dismiss commands
     * from reaching a detached dialog.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42389
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        clearDisposables()
        dataCenter?.removeObserver(this)
    }

    /**
     * Hides the navigation bar again each time the dialog regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (hasFocus) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                42382
            ).isSupported
        ) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowFlagHelper.hideNavigationBar(window)
        }
    }

    override fun setDataCenter(dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any>(dataCenter),
                this,
                changeQuickRedirect,
                false,
                42364
            ).isSupported
        ) {
            return
        }
        this.dataCenter = dataCenter
    }

    /**
     * Acquires the registry only on a real transition from hidden to showing. The DataCenter flag
     * is written on every call, including when the dialog was already showing.
     */
    override fun show() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42381
            ).isSupported
        ) {
            return
        }
        val wasShowing = isShowing
        super.show()
        if (!wasShowing && isShowing) {
            DialogRegistry.getInstance().acquire()
        }
        dataCenter?.put("data_predictor_more_entrance_shwo", true)
    }

    /**
     * Ignores an icon that hasExistedSameIcon already finds. Otherwise, after
     * deleteIfHasExpiredIcon, the new icon is inserted at index 0, so the newest message comes
     * first before sorting.
     */
    override fun onMessage(tempAreaStateItem: ToolbarItem2.NetworkIconItem) {
        if (PatchProxy.proxy(
                arrayOf<Any>(tempAreaStateItem),
                this,
                changeQuickRedirect,
                false,
                42374
            ).isSupported
        ) {
            return
        }
        if (tempStateAreaConfigList.hasExistedSameIcon(tempAreaStateItem)) {
            return
        }
        tempStateAreaConfigList.deleteIfHasExpiredIcon(tempAreaStateItem).add(0, tempAreaStateItem)
        stateSubject.onNext(tempStateAreaConfigList)
    }

    /**
     * Replaces all network icons with the given batch appended at the end, and resets the history
     * because the old entries no longer describe the list.
     */
    override fun onMessages(tempAreaStateData: List<ToolbarItem2.NetworkIconItem>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(tempAreaStateData),
                this,
                changeQuickRedirect,
                false,
                42369
            ).isSupported
        ) {
            return
        }
        tempStateAreaConfigList.clearNetworkIcon()
        tempStateHistory.clear()
        tempStateAreaConfigList.addAll(tempAreaStateData)
        stateSubject.onNext(tempStateAreaConfigList)
    }

    override fun onClose() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42373
            ).isSupported
        ) {
        }
    }

    /**
     * Posting defers the work until the divider has been laid out. The safe cast leaves nothing to
     * do when the view is absent.
     */
    private fun updateDividerWithDrawBackground() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42388
            ).isSupported
        ) {
            return
        }
        val divider = findViewById<CustomShaderRectView>(R.id.divider) as? CustomShaderRectView
        divider?.post(GradientDividerRunnable(this))
    }

    /**
     * Both adapters are enabled only for the anchor. The temporary icons are fixed at 32 by 32,
     * and both grids share the same column count and spacing of 30.
     */
    private fun configButtons() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42363
            ).isSupported
        ) {
            return
        }
        stableAdapter = ToolbarButtonAdapter(
            context,
            stableStateAreaConfigList.extend(),
            0,
            0,
            onClickListener = DialogDismissAction(this)
        )
        stableAdapter?.enabled = isAnchor
        tempAdapter = ToolbarButtonAdapter(
            context,
            tempStateAreaConfigList,
            0,
            0,
            this,
            ResultDismissAction(this)
        )
        tempAdapter?.enabled = isAnchor
        tempAdapter?.iconHeight = 32
        tempAdapter?.iconWidth = 32
        tempAdapter?.useFixedSize = true
        configRecyclerViewLayoutParams()
        findViewById<RecyclerView>(R.id.stable_area_button_list).addItemDecoration(
            GridSpacingDecoration(getSpanCount(), 30)
        )
        findViewById<RecyclerView>(R.id.stable_area_button_list).adapter = stableAdapter
        findViewById<RecyclerView>(R.id.stable_area_button_list).layoutManager =
            GridLayoutManager(context, getSpanCount())
        findViewById<RecyclerView>(R.id.temp_area_button_list).addItemDecoration(
            GridSpacingDecoration(getSpanCount(), 30)
        )
        findViewById<RecyclerView>(R.id.temp_area_button_list).adapter = tempAdapter
        findViewById<RecyclerView>(R.id.temp_area_button_list).layoutManager =
            GridLayoutManager(context, getSpanCount())
    }

    /**
     * The pipeline runs on a copy, so filtering, trimming and sorting never reorder
     * tempStateAreaConfigList itself. The null check guards the non-null assertions that follow.
     */
    private fun handleStateChange(state: List<ToolbarItem2>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(state),
                this,
                changeQuickRedirect,
                false,
                42384
            ).isSupported
        ) {
            return
        }
        if (tempAdapter == null) return
        val sortedList = state.toMutableList().filterInvalidBehavior(tempAdapter!!.toolbarManager)
            .hideButtonIfNeed(tempAreaLimit, tempStateHistory)
            .sortBySpecificRule().releaseOldView(tempAdapter!!.toolbarManager)
        updateVisible(sortedList)
    }

    /**
     * The temporary grid and its divider are shown only when the processed list is non-empty and
     * hasItemToShow finds a visible item. Otherwise both are set to gone, and the adapter keeps
     * its previous buttons.
     */
    private fun updateVisible(state: List<ToolbarItem2>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(state),
                this,
                changeQuickRedirect,
                false,
                42367
            ).isSupported
        ) {
            return
        }
        if (state.isNotEmpty() && tempAdapter?.toolbarManager?.let { state.toMutableList().hasItemToShow(it) } == true) {
            findViewById<CustomShaderRectView>(R.id.divider).setVisibilityVisible()
            findViewById<RecyclerView>(R.id.temp_area_button_list).setVisibilityVisible()
            tempAdapter?.buttons = state
            tempAdapter?.notifyDataSetChanged()
        } else {
            findViewById<CustomShaderRectView>(R.id.divider).setVisibilityGone()
            findViewById<RecyclerView>(R.id.temp_area_button_list).setVisibilityGone()
        }
    }

    /**
     * Returns if the stable grid is missing. Non-margin params are wrapped in MarginLayoutParams
     * so the margin rule can be applied. The temporary grid then receives the same params object,
     * so both grids share one margin and width setup.
     */
    private fun configRecyclerViewLayoutParams() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42376
            ).isSupported
        ) {
            return
        }
        findViewById<RecyclerView>(R.id.stable_area_button_list) ?: return
        val stableAreaParams =
            findViewById<RecyclerView>(R.id.stable_area_button_list).layoutParams
        if (stableAreaParams is ViewGroup.MarginLayoutParams) {
            adjustStableMargin(stableAreaParams)
            findViewById<RecyclerView>(R.id.stable_area_button_list).layoutParams =
                stableAreaParams
        } else {
            val margin = ViewGroup.MarginLayoutParams(stableAreaParams)
            adjustStableMargin(margin)
            findViewById<RecyclerView>(R.id.stable_area_button_list).layoutParams = margin
        }
        findViewById<RecyclerView>(R.id.temp_area_button_list).layoutParams =
            findViewById<RecyclerView>(R.id.stable_area_button_list).layoutParams
    }

    /**
     * clear disposes the held items but leaves the CompositeDisposable usable, so disposables
     * added after a reattach still work.
     */
    private fun clearDisposables() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                42371
            ).isSupported
        ) {
            return
        }
        getDisposables().clear()
    }

    /**
     * Returns the proxied instance when supported, otherwise the lazily created one.
     */
    private fun getDisposables(): CompositeDisposable {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42379)
        return (if (result.isSupported) result.result else disposables.value) as CompositeDisposable
    }

    /**
     * Errors from the state stream are swallowed. In RxJava an error ends the stream, so no
     * further state updates arrive after one.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(input: Throwable) { // ignore
        }
    }

    /**
     * The redirect object passed by every instance method's PatchProxy.proxy call.
     * DisposableFactory keeps its own separate field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
