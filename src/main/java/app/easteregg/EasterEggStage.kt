/*
 * Turns an optional easter-egg message into one progress stage and converts that stage's in-stage
 * count into a ring angle from 0 to 360 degrees.
 */
package app.easteregg

import androidx.core.math.MathUtils
import com.bytedance.android.livesdk.message.model.EasterEggMessageData
import kotlin.math.min

class EasterEggStage(
    val stage: Long,
    val current: Long,
    val start: Long,
    val end: Long,
    val total: Long
) {

    var effectsNum = 1L

    companion object StageFactory {
        fun fromMessage(data: EasterEggMessageData?) = when (data) {
            // With no message this gives stage 1 with every count zero. Otherwise the stage is
            // capped at totalStage, so stage 5 of 3 becomes 3.
            null -> EasterEggStage(1, 0, 0, 0, 0)
            else -> EasterEggStage(min(data.stage, data.totalStage), data.count, data.startCount, data.endCount, data.totalStage)
        }.apply {
            // Falls back to 1 when there is no message.
            effectsNum = data?.effectsNum ?: 1L
        }
    }

    /**
     * 获取当前内部进度的角度
     */
    fun getProgressAngle(): Float {
        // For example, start 10, end 30 and current 20 give 10/20 = 0.5, which times 360 is 180.
        // Progress at or before start, or an empty or inverted range, gives 0.
        return when {
            current - start <= 0 -> 0f
            end - start <= 0 -> 0f
            else -> MathUtils.clamp((current - start).toFloat() / (end - start), 0f, 1f) * 360f
        }
    }

    override fun toString(): String {
        return "stage: $stage, current: $current, start: $start, end: $end, total stage: $total"
    }
}
