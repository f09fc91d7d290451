/*
 * Per-message combo state; pendingRemove marks it for HotMsgDecoration to report.
 */
package app.chat.message.monitor

class HotMsgState(
    val isNew: Boolean,
    var startTime: Long,
    var comboCount: Int,
    var msgId: Long,
    var pendingRemove: Boolean = false
)
