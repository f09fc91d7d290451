/*
 * Callback for the watch-time insert trigger. From the card's action type and the observer's
 * flags, it either shows the card now or only marks it visible.
 */
package app.feedback.condition

class InsertTimeHandler(private val observer: FeedbackConditionObserver) : (Long?) -> Unit {
    override fun invoke(timeToInsert: Long?) {
        // A null time is ignored. Zero shows the card whatever the action type, and negative
        // values do nothing.
        val value = timeToInsert ?: return
        with(observer) {
            if (value > 0) {
                val actionType = feedbackCard?.condition?.actionType?.toInt()
                //需要响应的动作类型 2为抵消事件
                if (actionType != null && actionType == 2) {
                    reportEvent("show by insert time")
                    config.show()
                } else if (actionType != null && actionType == 1 && pendingShow) {
                    //需要响应的动作类型1为显示类型的气泡
                    reportEvent("show by insert time")
                    config.show()
                } else {
                    // Reached for action type 1 without a pending show, or with no action type, so
                    // a later type-1 message can show it.
                    visible = true
                }
            } else if (value == 0L) {
                reportEvent("show by insert time")
                config.show()
            }
        }
    }
}
