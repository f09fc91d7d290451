package app.spm

/**
 * Кэш шагов времени для конкретной активности (баннер / short-touch и т.п.).
 *
 * Для шагов времени используется карта: имя шага -> System.currentTimeMillis().
 */
data class TimeStepCacheData(
    val roomId: Long?,
    /**
     * Map<StepName, Timestamp(ms)>.
     */
    val timeStepMap: MutableMap<String?, Long>?,
) {
    /**
     * The printed name differs from the class name; logs show "ActivityTimeStepCacheData".
     */
    override fun toString(): String = "ActivityTimeStepCacheData(roomId=$roomId, timeStepMap=$timeStepMap)"
}
