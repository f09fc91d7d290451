/*
 * Supplies the filter stickers and the category name, narrows tree nodes by category, and can
 * refresh.
 */
package commerce.filter.callback

import app.live.recharge2.Sticker
import live.beauty.repel.TreeNode

interface FilterDataSource {

    fun getFilterList(): List<Sticker>

    fun getCategoryName(): String

    fun filterByCategory(filterList: List<TreeNode>): List<TreeNode>

    fun refresh()
}
