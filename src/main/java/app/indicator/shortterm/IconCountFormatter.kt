/*
 * Formats the icon count, so a list of three gives 3.
 */
package app.indicator.shortterm

import app.feature.icon.ShortTermIcon

object IconCountFormatter : (List<ShortTermIcon>) -> String {
    override fun invoke(list: List<ShortTermIcon>): String = "图标数量：${list.size}"
}
