package app.live.events

/**
 * 基础Boolean型事件
 */
class BooleanStateEvent(val enabled: Boolean)
