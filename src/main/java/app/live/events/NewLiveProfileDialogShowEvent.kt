package app.live.events

/**
 * 新版LiveProfile面板show变化事件
 */
data class NewLiveProfileDialogShowEvent(val isShow: Boolean = false) {

}
