/*
 * Extension helpers that prepare a toolbar's icon list. They drop network icons by rule, drop
 * items whose behavior isn't selectable, and sort items by timestamp. They also pick OPEN_GAME
 * items to hide above a count limit, unbind views of network icons no longer listed, and update
 * one icon's text. The list-editing helpers change the list in place and return it, so calls can
 * be chained; the others return a boolean or an index.
 */
package app.ui.util

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarItem2.NetworkIconItem
import app.live.broadcast.toolbar.ToolbarManager
import app.live.message.TempStateAreaMessage.InteractionType
import app.toolbar.behavior.ToolbarBehavior
import java.util.Collections
import java.util.Stack

fun MutableList<ToolbarItem2>.clearNetworkIcon() {
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (iterator.next() is ToolbarItem2.NetworkIconItem) {
            iterator.remove()
        }
    }
}

/**
 * remove过时的icon：起止时间与button相同但id不同的icon
 */
fun MutableList<ToolbarItem2>.deleteIfHasExpiredIcon(
    button: NetworkIconItem
): MutableList<ToolbarItem2> {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val icon = iterator.next()
        if (icon is ToolbarItem2.NetworkIconItem) {
            // Example: an icon with the same start and end as button but id "b", checked against
            // button id "a", is removed, while the entry with the button's own id stays.
            if (icon.endTime == button.endTime &&
                icon.startTime == button.startTime &&
                icon.id != button.id
            ) {
                iterator.remove()
            }
        }
    }
    return this
}

fun MutableList<ToolbarItem2>.filterInvalidBehavior(
    toolbarManager: ToolbarManager
): MutableList<ToolbarItem2> {
    val iterator = iterator()
    while (iterator.hasNext()) {
        // An item is kept if it has no listener or its listener isn't a ToolbarBehavior; only a
        // non-selectable ToolbarBehavior drops it.
        val toolbarItemBehavior = toolbarManager.getListener(iterator.next()) as? ToolbarBehavior
        if (toolbarItemBehavior != null && !toolbarItemBehavior.isSelectable) {
            iterator.remove()
        }
    }
    return this
}

fun MutableList<ToolbarItem2>.hasExistedSameIcon(
    toolbarButton: NetworkIconItem
): Boolean {
    forEach {
        // All four fields must match, so the same id with a different extraText counts as a
        // different icon.
        if (it is NetworkIconItem &&
            it.id == toolbarButton.id &&
            it.startTime == toolbarButton.startTime &&
            it.endTime == toolbarButton.endTime &&
            it.extraText == toolbarButton.extraText
        ) {
            return true
        }
    }
    return false
}

fun MutableList<ToolbarItem2>.hasItemToShow(
    toolbarManager: ToolbarManager
): Boolean {
    forEach {
        val behavior = toolbarManager.getListener(it)
        // A collapsible item qualifies with any listener, while a non-collapsible one needs a
        // selectable ToolbarBehavior; an empty list gives false.
        if (behavior != null && it.isCollapsible) {
            return true
        }
        if (behavior is ToolbarBehavior && behavior.isSelectable) {
            return true
        }
    }
    return false
}

/**
 * 从尾部开始把需要隐藏的OPEN_GAME按钮放入needHideButtonStack，列表本身不变
 */
fun MutableList<ToolbarItem2>.hideButtonIfNeed(
    maxIconCount: Long,
    needHideButtonStack: Stack<ToolbarItem2>
): MutableList<ToolbarItem2> {
    // Returns before the stack is cleared, so whatever the stack already held is left as is.
    if (size <= maxIconCount) {
        return this
    }
    // The iterator is moved to the end so that the loop below can walk from the tail.
    val iterator = listIterator()
    while (iterator.hasNext()) {
        iterator.next()
    }
    needHideButtonStack.clear()
    while (iterator.hasPrevious()) {
        val item = iterator.previous()
        // Example: size 7, max 5, tail-to-head [game, other, game]: the first push leaves 6, the
        // other item is skipped, and the second push leaves 5, which stops the loop. With too few
        // OPEN_GAME items, the remaining count stays above the limit. Pop returns the item nearest
        // the head first.
        if (item.timestamp == InteractionType.OPEN_GAME.type) {
            needHideButtonStack.push(item)
        }
        // 剩下的图标数量不超过上限后，就不再入栈了
        if (size - needHideButtonStack.size <= maxIconCount) {
            break
        }
    }

    return this
}

fun MutableList<ToolbarItem2>.sortBySpecificRule(): MutableList<ToolbarItem2> {
    // Collections.sort is stable, so items with equal timestamps keep their current relative
    // order.
    Collections.sort(this, IconOrderComparator)
    return this
}

fun MutableList<ToolbarItem2>.releaseOldView(
    toolbarManager: ToolbarManager
): MutableList<ToolbarItem2> {
    for ((item, view) in toolbarManager.viewMap) {
        // Only network icons are unbound, and contains relies on the items' equals.
        if (item is NetworkIconItem && !contains(item)) {
            toolbarManager.unbindView(item, view)
        }
    }
    return this
}

/**
 * 更新按钮的内容
 *
 * @return 更新按钮的位置
 */
fun MutableList<ToolbarItem2>.updateButtonInfo(
    id: String,
    iconUrl: String,
    iconName: String,
    iconDescription: String
): Int {
    // index counts every item, not just network icons: for [other, N1 "x", N2 "y"] and id "y", it
    // returns 2.
    var index = -1
    for (item in this) {
        index++
        if (item !is NetworkIconItem) {
            continue
        }
        if (item.id == id) {
            // The url list is replaced with a new list holding only iconUrl.
            item.url = arrayListOf(iconUrl)
            item.title = iconName
            item.extraText = iconDescription
            break
        }
    }
    return index
}

/**
 * Orders items by timestamp ascending, and equal timestamps compare as 0.
 */
private object IconOrderComparator : Comparator<ToolbarItem2> {
    override fun compare(icon1: ToolbarItem2, icon2: ToolbarItem2) = when {
        icon1.timestamp < icon2.timestamp -> {
            -1
        }

        icon1.timestamp > icon2.timestamp -> {
            1
        }

        else -> {
            0
        }
    }
}
