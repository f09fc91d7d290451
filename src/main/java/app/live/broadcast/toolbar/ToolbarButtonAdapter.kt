/*
 * RecyclerView adapter that shows toolbar items as icon cells and keeps the selected toolbar
 * manager's item-to-view map in step with binding. Red-dot delegates are collected on creation and
 * by refresh, and clearRedDot removes them one item at a time. Each bind unbinds the item's
 * previous view, records the new one, draws the dot and icon, then binds the view and attaches a
 * click handler.
 */
package app.live.broadcast.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.toolbar.commerce.ToolbarRedDots
import app.reddot.RedDotDelegate
import app.ui.util.DefaultDisposableCollector
import app.ui.util.DisposableCollector
import com.bytedance.android.livesdk.R
import java.util.TreeSet

/**
 * Adapter for the 横屏加号 area.
 */
internal class ToolbarButtonAdapter(
    private val context: Context,
    var buttons: List<ToolbarItem2>,
    private val toolbarType: Int = 0,
    private val layoutId: Int = 0,
    private val disposer: DisposableCollector = DefaultDisposableCollector(),
    val onClickListener: (item: ToolbarItem2) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DisposableCollector by disposer {

    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created.
     */
    var useFixedSize = false

    var enabled: Boolean = true
    /**
     * With no comparator, the TreeSet uses natural ordering, so delegates that compare equal are
     * kept only once.
     */
    private val redDotDelegates = TreeSet<RedDotDelegate>()
    /**
     * A toolbarType of 1 selects the more-toolbar manager, and any other value selects the default
     * instance.
     */
    val toolbarManager = if (toolbarType != 1) {
        ToolbarManager2.getInstance() as ToolbarManager
    } else {
        ToolbarManager2.moreToolbar() as ToolbarManager
    }

    /**
     * Runs after the properties above are initialized, which refresh relies on.
     */
    init {
        refresh()
    }

    override fun getItemCount() = buttons.size

    fun refresh() {
        if (RedDotRules.isDotShownWithoutFlag(enabled)) {
            redDotDelegates.clear()
            ToolbarRedDots.collectRedDots(buttons, toolbarManager, redDotDelegates)
        }
    }

    fun clearRedDot(view: View, item: ToolbarItem2) {
        item.itemAttr?.let {
            it.markRead()
            redDotDelegates.remove(it)
        }
        view.findViewById<View>(R.id.red_dot)?.visibility = View.GONE
    }

    /**
     * Passed to each new holder, and applied as a fixed size when useFixedSize is set.
     */
    var iconWidth: Int = 38
    var iconHeight: Int = 38

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ToolbarItemViewHolder
        val button = buttons[position]
        val toolbarButton = button
        val showDot: Boolean = MusicListMessage.getInstance().shouldShowDot(toolbarButton, toolbarManager)
        // A view left over from an earlier bind for this item is unbound first, so viewMap holds
        // only one view per item.
        toolbarManager.viewMap[toolbarButton]?.let {
            toolbarManager.unbindView(toolbarButton, it)
        }
        toolbarManager.viewMap[toolbarButton] = holder.itemView
        if (RedDotRules.isDotShownWithoutFlag(enabled)) {
            toolbarButton.itemAttr?.apply {
                holder.setRedDot(this)
            }
        }
        holder.invoke(toolbarButton, showDot)
        toolbarManager.bindView(button, holder.itemView)

        val clickHandler = MoreButtonClickHandler(this, button)
        holder.onClick(clickHandler)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A layoutId of 0 falls back to the default landscape more-action item layout.
        val holder = ToolbarItemViewHolder(
            LayoutInflater.from(context).inflate(
                layoutId.takeIf { it != 0 } ?: R.layout.garvinia_view_landscape_more_action_item,
                group,
                false,
            ),
            context,
            this,
            iconWidth,
            iconHeight,
        )
        if (useFixedSize) {
            holder.setFixSize(iconWidth, iconHeight)
        }
        return holder
    }

}
