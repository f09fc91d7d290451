/*
 * Helpers that treat a list of tab lists as one flat sequence. They walk the tabs in order and
 * subtract each tab's size from the position until it falls inside a tab. Each returns -1 or null
 * when the position is past the end.
 */
package app.live.gift.panel

import app.gift.helper.getGiftPages
import app.gift.item.ItemBase

/**
 * e.g. tab sizes [3, 5] with position 4 give tab 1, and position 8 gives -1.
 */
fun getIndexByPosition(list: List<List<ItemBase<*>>>, position: Int): Int {
    var pos = position
    val size = list.size
    for (i in 0 until size) {
        if (pos < list[i].size) {
            return i
        }
        pos -= list[i].size
    }
    return -1
}

fun getPanel(list: List<List<ItemBase<*>>>, position: Int): ItemBase<*>? {
    var pos = position
    for (l in list) {
        if (pos >= l.size) {
            pos -= l.size
        } else {
            return l[pos]
        }
    }
    return null
}

fun getSize(list: List<List<ItemBase<*>>>): Int {
    var res = 0
    for (l in list) {
        res += l.size
    }
    return res
}

fun getTabTypeByPosition(list: List<List<ItemBase<*>>>, position: Int): Int {
    val index = getIndexByPosition(list, position)
    // Uses the tab index to look up a page in getGiftPages(); returns -1 if either step finds
    // nothing.
    return if (index == -1) -1 else getGiftPages().getOrNull(index)?.pageType ?: -1
}

fun getPageByPosition(list: List<List<ItemBase<*>>>, position: Int): Int {
    var pos = position
    for (l in list) {
        if (pos < l.size) {
            // Pages hold 8 items each, so in-tab slot 17 gives page 2.
            return pos / 8
        }
        pos -= l.size
    }
    return -1
}
