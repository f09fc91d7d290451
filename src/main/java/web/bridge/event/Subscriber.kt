/*
 * Callback that EventForwarder calls with each NativeEvent delivered by EventBus.
 */
package web.bridge.event

/**
 * native 事件订阅者
 */
interface Subscriber {

    fun onEvent(event: NativeEvent)

}
