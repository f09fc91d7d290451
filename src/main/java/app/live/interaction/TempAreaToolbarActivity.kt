package app.live.interaction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxUtils
import app.live.broadcast.toolbar.ToolbarBaseActivity
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.toolbar.moretitle.DefaultMoreTitle
import app.ui.util.LiveEventListener
import app.ui.util.filterInvalidBehaviors
import app.ui.util.hasItemToShow
import app.ui.util.hasSameIcon
import app.ui.util.hideButtonIfNeeded
import app.ui.util.removeExpiredIcon
import app.ui.util.removeNetworkIcons
import app.ui.util.sortBySpecificRule
import app.ui.util.updateButtonInfo
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.Stack

/**
 * Toolbar with a temp area grid whose items are updated at runtime.
 *
 * Extends [ToolbarBaseActivity] with a temp area GridLayout; items on the
 * eviction stack stay in the list but are not shown.
 */
class TempAreaToolbarActivity(
    context: Context,
    mTempStateAreaConfigList: MutableList<ToolbarItem2>,
    stableAreaStateConfigList: List<ToolbarButton>,
    interactStateConfigList: List<ToolbarButton>
) : ToolbarBaseActivity(
    context,
    stableAreaStateConfigList,
    interactStateConfigList,
    DefaultMoreTitle(),
    false
), LiveEventListener {
    /** Grid holding the temp area buttons.  */
    @JvmField
    var tempAreaGridLayout: GridLayout? = null

    /** Divider shown and hidden together with the temp area.  */
    @JvmField
    var tempAreaDivider: View? = null

    /**
     * Subscription that renders configSubject; created in onCreate.
     */
    @JvmField
    var loadDisposable: Disposable? = null

    /**
     * Items of the temp area.
     */
    @JvmField
    var tempAreaConfigList = mTempStateAreaConfigList

    /**
     * Size cap of the temp area.
     */
    @JvmField
    var maxTempAreaSize: Long = 16

    /**
     * Temp area lists waiting to be rendered by [renderTempAreaConfigs].
     */
    @JvmField
    val configSubject = PublishSubject.create<List<ToolbarItem2>>()

    /**
     * Items evicted from the temp area; they stay in the list but are not shown.
     * Cleared when the whole list is replaced.
     */
    @JvmField
    var undoStack = Stack<ToolbarItem2>()

    /**
     * Pushes a temp area list to configSubject for rendering.
     */
    fun publishTempAreaConfigs(tempAreaConfigs: List<ToolbarItem2>) {
        if (PatchProxy.proxy(arrayOf<Any?>(tempAreaConfigs), this, changeQuickRedirect, false, 42121).isSupported) {
            return
        }
        configSubject.onNext(tempAreaConfigs)
    }

    /**
     * Updates the icon URL, name and description of the temp area button
     * with the given code.
     */
    override fun onCustomEvent(code: Long, iconUrl: String, iconName: String, iconDescription: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    code,
                    iconUrl,
                    iconName,
                    iconDescription
                ),
                this,
                changeQuickRedirect,
                false,
                42115
            ).isSupported
        ) {
            return
        }
        updateButtonInfo(
            tempAreaConfigList,
            code.toString(), iconUrl, iconName, iconDescription
        )
        publishTempAreaConfigs(tempAreaConfigList)
    }

    /** Sets the temp area size cap.  */
    override fun onRoomEnter(stableAreaSize: Long) {
        // The stable-area size passed in becomes the temp area cap, replacing the default of 16.
        maxTempAreaSize = stableAreaSize
    }

    /** Publishes the current temp area list again.  */
    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42120).isSupported) {
            return
        }
        publishTempAreaConfigs(tempAreaConfigList)
    }

    /** Removes the temp area item with the given id.  */
    override fun onError(id: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 42116).isSupported) {
            return
        }
        // Removing from the list inside a for-each is only valid because the loop breaks right
        // after the first removal.
        for (e in tempAreaConfigList) {
            if (e is ToolbarItem2.NetworkIconItem && e.itemId == id) {
                tempAreaConfigList.remove(e)
                if (!undoStack.isEmpty()) {
                    // Drop the removed item from the eviction stack; otherwise release all
                    // evicted items if the list now fits, or only the last one if not.
                    if (undoStack.contains(e)) {
                        undoStack.remove(e)
                    } else if (tempAreaConfigList.size <= maxTempAreaSize) {
                        undoStack.clear()
                    } else {
                        undoStack.pop()
                    }
                }
                publishTempAreaConfigs(tempAreaConfigList)
                break
            }
        }
    }

    /** Keeps the temp area subscription, so later updates are still shown.  */
    override fun onConnected() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42118).isSupported) {
            return
        }
    }

    override fun refreshToolbar() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42122).isSupported) {
            return
        }
        // The same startIndex is used as the column count for both the temp area and the stable
        // area.
        val columnCount = startIndex
        val inflater = LayoutInflater.from(context)
        applyButtonList(mergeAllToolbarButtonForDisable())
        refreshTempArea(tempAreaConfigList, columnCount, inflater)
        updateStableArea(columnCount, inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 42111)
                .isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)

        // Bind the temp area container (GridLayout) and its divider line.
        tempAreaGridLayout = findViewById<View?>(R.id.temp_area_grid_layout) as? GridLayout
        tempAreaDivider = findViewById<View?>(R.id.temp_area_divider)

        // Render every list published to configSubject; errors are ignored.
        window
        // Rendering is moved to the main thread, so publishers may call from any thread.
        loadDisposable = RxUtils.observeOnMain(
            configSubject
        ).subscribe(
            Consumer<List<ToolbarItem2>> { renderTempAreaConfigs(it) },
            ErrorIgnoringConsumer.INSTANCE
        )
    }

    override fun mergeAllToolbarButtonForDisable(): List<ToolbarItem2> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            42112
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<ToolbarItem2>
        }
        // Temp area items come first, ahead of the base toolbar items.
        return tempAreaConfigList + super.mergeAllToolbarButtonForDisable()
    }

    override fun onMessage(tempAreaStateItem: ToolbarItem2.NetworkIconItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tempAreaStateItem),
                this,
                changeQuickRedirect,
                false,
                42123
            ).isSupported
        ) {
            return
        }

        // Skip the item if the list already holds the same icon.
        if (hasSameIcon(tempAreaConfigList, tempAreaStateItem)) {
            return
        }

        // Clean up outdated entries, then prepend the new item.
        removeExpiredIcon(tempAreaConfigList, tempAreaStateItem).add(0, tempAreaStateItem)

        publishTempAreaConfigs(tempAreaConfigList)
    }

    override fun onMessages(tempAreaStateData: List<ToolbarItem2.NetworkIconItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(tempAreaStateData), this, changeQuickRedirect, false, 42114).isSupported) {
            return
        }
        // Replaces every network icon with the new batch; the eviction stack is cleared because
        // its entries may no longer be in the list.
        removeNetworkIcons(tempAreaConfigList)
        undoStack.clear()
        tempAreaConfigList.addAll(tempAreaStateData)
        // Emits the live mutable list, not a copy, so later changes before rendering are seen by
        // the renderer.
        configSubject.onNext(tempAreaConfigList)
    }

    /** Filters, evicts and sorts a published list, then shows it in the temp area.  */
    private fun renderTempAreaConfigs(tempAreaConfigs: List<ToolbarItem2>) {
        if (PatchProxy.proxy(arrayOf<Any?>(tempAreaConfigs), this, changeQuickRedirect, false, 42117).isSupported) {
            return
        }
        // Filtering runs before eviction, so invalid items never count toward maxTempAreaSize.
        refreshTempArea(
            sortBySpecificRule(
                hideButtonIfNeeded(
                    filterInvalidBehaviors(tempAreaConfigs, toolbarManager),
                    maxTempAreaSize,
                    undoStack
                )
            ),
            startIndex,
            LayoutInflater.from(context)
        )
    }

    private fun isTempAreaSupported(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42113)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return supportsTempArea
    }

    /**
     * Applies the temp area config to the GridLayout.
     *
     * Shows [tempAreaGridLayout] and [tempAreaDivider] and fills the grid when
     * the temp area is supported and has items to show; hides both otherwise.
     */
    fun refreshTempArea(
        tempAreaConfigs: List<ToolbarItem2>,
        columnCount: Int,
        inflater: LayoutInflater
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tempAreaConfigs, columnCount, inflater),
                this,
                changeQuickRedirect,
                false,
                42119
            ).isSupported
        ) {
            return
        }

        // Both the support flag and at least one showable item are needed; otherwise the grid and
        // divider are hidden together.
        val shouldShowTempArea = isTempAreaSupported() && !tempAreaConfigs.isEmpty() && hasItemToShow(tempAreaConfigs, toolbarManager)
        if (shouldShowTempArea) {
            tempAreaGridLayout?.setVisibilityVisible()
            tempAreaDivider?.setVisibilityVisible()
            // Old buttons are removed before refilling, so repeated refreshes do not stack
            // duplicates.
            tempAreaGridLayout?.removeAllViews()
            for (buttonItem in tempAreaConfigs) {
                if (undoStack.contains(buttonItem)) {
                    continue  // Skip evicted items — they remain in configList
                }
                tempAreaGridLayout?.let {
                    addTempAreaButton(columnCount, inflater, buttonItem, it)
                }
            }
        } else {
            tempAreaGridLayout?.setVisibilityGone()
            tempAreaDivider?.setVisibilityGone()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
