/*
 * RxJava consumer that ignores the emitted value and has the host widget dismiss its popup.
 */
package app.live.chatroom.listener

import io.reactivex.functions.Consumer

/**
 * 倒计时消费者
 */
class CountdownConsumer(
    private val host: AudienceInteractWidget
) : Consumer<Any?> {
    override fun accept(time: Any?) {
        host.dismissPopup()
    }
}
