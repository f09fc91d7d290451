/*
 * Decides whether a battle has passed its time window in milliseconds.
 */
package app.live.multianchor.pk

import app.live.model3.BattleSetting

object PkBattleUtils {
    @JvmStatic
    fun isBattleExpired(battleSetting: BattleSetting, now: Long): Boolean {
        // A started battle counts only its duration from startTime. Otherwise waiting plus
        // duration counts from createTime, e.g. wait 10, duration 60 expires after 70000 ms.
        return if (battleSetting.startTime != 0L) {
            now - battleSetting.startTime > battleSetting.duration * 1000
        } else {
            now - battleSetting.createTime > (battleSetting.waitSeconds + battleSetting.duration) * 1000
        }
    }
}
