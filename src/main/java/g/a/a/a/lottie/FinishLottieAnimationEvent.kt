/*
 * Event holding a single finished flag. Equality and hashing use only that flag, so events with
 * the same flag compare equal.
 */
package g.a.a.a.lottie

class FinishLottieAnimationEvent(val finished: Boolean) {

    override fun toString(): String {
        return "FinishLottieAnimationEvent(finish=$finished)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FinishLottieAnimationEvent) return false
        return finished == o.finished
    }

    override fun hashCode(): Int {
        return if (finished) 1 else 0
    }
}
