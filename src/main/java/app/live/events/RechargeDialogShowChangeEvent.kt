package app.live.events

/**
 * 充值面板show变化事件
 */
data class RechargeDialogShowChangeEvent(val isShow: Boolean = false) {

}
