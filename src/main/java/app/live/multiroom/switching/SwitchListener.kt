/*
 * Called by SwitchConsumer with its controller, its fixed index and the received value as an Int.
 */
package app.live.multiroom.switching

/**
 * 定义处理倒计时事件的开关监听器的接口。
 */
interface SwitchListener {
    fun onSwitch(switcher: SwitchController, index: Int, secondsToGoWild: Int)
}
