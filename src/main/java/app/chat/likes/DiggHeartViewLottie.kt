package app.chat.likes

/**
 * The landscape heart effect that DiggWidget reads from DiggWidgetComponent.heartAnimationController:
 * it plays for a tap count and finishes on the streak's final count; state is CLEAR while idle.
 * DiggHeartView implements it.
 */
interface DiggHeartViewLottie {
    val state: DiggState

    fun play(count: Int)

    fun finish(count: Int)
}
