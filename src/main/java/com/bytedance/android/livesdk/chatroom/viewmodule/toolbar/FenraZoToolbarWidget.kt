/*
 * Builds the left and right toolbar button rows of a recyclable live widget. onBind hands both
 * button lists to the shared toolbar listener, then inflates or reuses a view per button,
 * registers it with the ToolbarManager2 singleton and binds it, and finally attaches the listener
 * to the data center. onReleaseData undoes this by emptying the containers, the lists and the view
 * cache and resetting the singleton, so the next bind starts from scratch.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.view.LivePlaceHolderView
import com.bytedance.common.utility.UIUtils
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.listeners.ActionHandlerHub
import app.common.util.dpToPxInt

class FenraZoToolbarWidget : LiveRecyclableWidget() {

    private val leftButtons = mutableListOf<ToolbarButton>()
    private val rightButtons = mutableListOf<ToolbarButton>()

    private lateinit var toolbarManager: ToolbarManager
    private lateinit var leftActionContainer: ViewGroup
    private lateinit var rightActionContainer: ViewGroup

    /**
     * View cache keyed by button; only views using the folded ToolbarLayout layout are stored, and
     * the cache is emptied on release.
     */
    private var buttonViews = mutableMapOf<ToolbarButton, View>()

    override fun onInit(vararg params: Any) {
        leftActionContainer = contentView.findViewById<LinearLayout>(R.id.action_left_container)
        rightActionContainer = contentView.findViewById<LinearLayout>(R.id.action_container)
    }

    override fun onBind(vararg params: Any) {
        toolbarManager = ToolbarManager2.getInstance() as ToolbarManager
        toolbarManager.dataCenter = dataCenter

        // Both lists are passed as mutable lists before addButtons reads them, so whatever they
        // hold at that point decides which buttons get views.
        ActionHandlerHub.instance.toolbarListener.also { listener ->
            listener.onButtonsUpdated(leftButtons)
            listener.onButtonsLoaded(rightButtons)
        }

        addButtons(leftButtons, leftActionContainer)
        addButtons(rightButtons, rightActionContainer)

        ActionHandlerHub.instance.toolbarListener.onAttach(dataCenter, context)
    }

    override fun onReleaseData() {
        leftActionContainer.removeAllViews()
        rightActionContainer.removeAllViews()
        leftButtons.clear()
        rightButtons.clear()
        buttonViews.clear()
        ToolbarManager2.reset()
    }

    private fun addButtons(buttons: List<ToolbarButton>, parent: ViewGroup) {
        // If the wrapped inflater is null, no buttons are added to this container.
        val inflater = LivePlaceHolderView.wrapInflater(LayoutInflater.from(context)) ?: return
        for (button in buttons) {
            val buttonView = run {
                // 优先复用缓存的View，没有则直接inflate
                val view = buttonViews[button] ?: inflater.inflate(button.layoutId, parent, false)
                // 如果是折叠样式，那么放入缓存里
                if (button.layoutId == ToolbarLayout.layoutId) {
                    // Cached views also get the unfolded background each time they are placed.
                    buttonViews[button] = view
                    view.setBackgroundResource(button.drawableUnfolded)
                }
                view.tag = button
                // 先隐藏
                view.visibility = View.GONE
                UIUtils.updateLayoutMargin(view, 14f.dpToPxInt(), -3, -3, -3)
                view
            }
            val buttonItem = ToolbarItem2.LocalIcon(button)
            // The manager maps the LocalIcon wrapper, not the button itself, to its view.
            toolbarManager.viewMap[buttonItem] = buttonView
            val oldParent = buttonView.parent
            // A reused view may still sit in another container, and Android throws when a view
            // that has a parent is added again, so it is detached first.
            if (oldParent is ViewGroup) {
                oldParent.removeView(buttonView)
            }
            parent.addView(buttonView)
            toolbarManager.bindView(buttonItem, buttonView)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_live_toolbar_interact_game
    }

    override fun getSpm(): String {
        return "a100.a100.a204"
    }

}
