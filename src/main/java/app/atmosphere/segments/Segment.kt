package app.atmosphere.segments

import com.airbnb.lottie.LottieComposition

/**
 * 一个已解析的动画文件，同时记录动画在完整气氛时间轴中的位置
 */
class Segment internal constructor(
    val stage: Int,
    val isFirst: Boolean,
    val composition: LottieComposition,
    val startMs: Long,
    val durationMs: Long
) {
    /**
     * 与下一个片段重叠 1000ms
     */
    val endMs: Long get() = startMs + durationMs - 1000

    /**
     * 缩放因子
     */
    var scale = (composition.duration + 50) / durationMs.toFloat()
}
