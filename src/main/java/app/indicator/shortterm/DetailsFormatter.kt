/*
 * Formats icons as one details line, such as [5:P2] for type 5 at priority 2. Priorities come from
 * the room's indicator manager, and any missing one shows as ?.
 */
package app.indicator.shortterm

import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel

class DetailsFormatter(private val viewModel: LiveRoomViewModel) : (List<ShortTermIcon>) -> String {
    override fun invoke(list: List<ShortTermIcon>): String {
        val manager = viewModel.shortTermIndicatorManager.value as? ShortTermIndicatorManager
        return "详情：" + list.joinToString(",") { ic ->
            val priority = manager?.getPriority(ic.typeId) ?: "?"
            "[${ic.typeId}:P$priority]"
        }
    }
}
