/*
 * Time checks on a battle setting, comparing a millisecond now against setting times and
 * second-based durations.
 */
package app.live.pk.link

import app.live.model3.BattleSetting
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PkBattleChecker {
    
    @JvmStatic
    fun isBattleFinished(battleSetting: BattleSetting, now: Long): Boolean {
        PatchProxy.proxy(
            arrayOf(battleSetting, now),
            null,
            changeQuickRedirect,
            true,
            19401
        ).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        return if (battleSetting.startTime != 0L) {
            now - battleSetting.startTime > battleSetting.waitSeconds * 1000
        } else {
            now - battleSetting.createTime > (battleSetting.duration + battleSetting.waitSeconds) * 1000
        }
    }
    
    @JvmStatic
    fun isBattleReady(battleSetting: BattleSetting, now: Long): Boolean {
        PatchProxy.proxy(
            arrayOf(battleSetting, now),
            null,
            changeQuickRedirect,
            true,
            19402
        ).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        return if (battleSetting.startTime != 0L) {
            true
        } else {
            now - battleSetting.createTime > battleSetting.duration * 1000
        }
    }
    
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
