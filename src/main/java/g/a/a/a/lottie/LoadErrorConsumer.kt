/*
 * Ignores the emitted value and calls fail() on the controller's callback, cast to
 * LottieStateSubject.
 */
package g.a.a.a.lottie

import io.reactivex.functions.Consumer

class LoadErrorConsumer<T>(private val controller: LottieAnimationEvent) : Consumer<T> {
    override fun accept(t: T) {
        val subject = controller.callback as LottieStateSubject
        subject.fail()
    }
}
