package app.live.events

/**
* 魔法手势触发事件
 */
data class MagicGestureActivityEvent(
    val status: Int,
    val effectId: String,
    val actionType: Int,
    val actionSchema: String?,
    val bizId: String
){

}
