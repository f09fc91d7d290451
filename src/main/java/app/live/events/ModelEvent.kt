package app.live.events

import app.gift.message2.GiftActionResult

/**
 * 模型事件
 */
class ModelEvent(val type: Int,  val sourceModel: GiftActionResult?) {
}
