package app.spm

/**
 * Кэш меток времени шагов входа в комнату по типам активностей и roomId.
 *
 * Работает только при включённом `LiveTimeMonitorSetting.isEnabled()`.
 * Кеш живёт только в памяти процесса.
 */
object TimeStepCache {

    /**
     * Кэш времени для каждого типа активности.
     *
     * Ключ — тип активности (например, "top_right_banner", "bottom_banner" и т.п.).
     */
    private val caches: MutableMap<String?, TimeStepCacheData?> = mutableMapOf()

    private val activityTypes = listOf(
        "top_right_banner",
        "bottom_banner",
        "short_touch",
    )

    /**
     * Записать/обновить шаг [stepName] для активности [activityType] и комнаты [roomId].
     *
     * Поведение:
     *  - Если мониторинг отключён (`LiveTimeMonitorSetting.isEnabled() == false`), ничего не пишем.
     *  - Если [roomId] не задан или не больше нуля, ничего не пишем.
     *  - Если вход в другую комнату (roomId отличается) — кэш для activityType пересобирается.
     */
    fun recordTimeStep(activityType: String?, roomId: Long?, stepName: String?) {
        if (!LiveTimeMonitorSetting.isEnabled()) return

        // All failures, including concurrent map access from several threads, are swallowed so
        // monitoring never crashes the caller.
        try {
            // A null roomId ends the call silently, and so does zero or a negative id on the next
            // line.
            val rid = roomId ?: return
            if (rid <= 0L) return

            val existing = caches[activityType]
            val existingMap = existing?.timeStepMap

            // A cache left with a null map by getTimeSteps is rebuilt here even when the roomId
            // matches.
            if (existing?.roomId != rid || existingMap == null) {
                // Новая или сменившаяся комната: создаём свежую карту времени.
                val newCache = TimeStepCacheData(
                    roomId = rid,
                    timeStepMap = mutableMapOf(stepName to System.currentTimeMillis()),
                )
                // Replacing the entry discards every step recorded for the previous room of this
                // activity type.
                caches[activityType] = newCache
            } else {
                // Продолжаем работать в ту же комнату — просто обновляем/добавляем шаг.
                existingMap[stepName] = System.currentTimeMillis()
            }
        } catch (e: Throwable) {
            // Никаких критичных падений из-за monitor: ошибки игнорируются.
        }
    }

    /**
     * Записать шаг "OPEN_LIVE_SCHEMA_END" для всех типов активностей:
     * top_right_banner / bottom_banner / short_touch.
     */
    fun recordOpenLiveSchemaEnd(roomId: Long?) {
        if (!LiveTimeMonitorSetting.isEnabled()) return

        // Each type gets its own timestamp from a separate System.currentTimeMillis call, so
        // values may differ by a few ms.
        activityTypes.forEach { type ->
            recordTimeStep(type, roomId, "OPEN_LIVE_SCHEMA_END")
        }
    }

    /**
     * Получить шаги по данному типу активности и roomId.
     *
     * Возвращает:
     *  - Map<String?, Long> — карту шагов из кэша;
     *  - null — если данных нет или roomId не совпадает с текущим (кэш для типа при этом сбрасывается).
     */
    fun getTimeSteps(activityType: String, roomId: Long?): Map<String?, Long>? {
        if (!LiveTimeMonitorSetting.isEnabled()) return null

        return try {
            val existing = caches[activityType]
            when {
                // A null roomId never matches, even if the cached roomId is also null.
                existing != null && existing.roomId != null && existing.roomId == roomId -> existing.timeStepMap
                else -> {
                    // Комнаты не совпадают — считаем кэш для этого типа недействительным.
                    caches[activityType] = null
                    // Any mismatch or missing entry clears this type, so a second call for the
                    // same room also returns null until a new step is recorded.
                    null
                }
            }
        } catch (e: Throwable) {
            null
        }
    }
}
