package app.live.events

/**
 * 空事件
 */
class EmptyEventF {

}
