/*
 * Pairs a conflicting scene with a tip resource id and gives it value semantics: two tips are
 * equal only when both fields match.
 */
package app.ktv.conflict

import app.live.ui.SceneType

// 与其他场景的冲突切换tip提示
class KtvConflictTip(val conflictScene: SceneType, val conflictTipRes: Int) {

    override fun equals(other: Any?): Boolean = this === other ||


            other is KtvConflictTip && conflictScene == other.conflictScene && conflictTipRes == other.conflictTipRes


    override fun hashCode(): Int {
        var result = conflictScene.hashCode()
        // Standard 31-multiplier mix; for example, a scene hash of 7 and a resource id of 2 give
        // 7*31+2 = 219.
        result = 31 * result + conflictTipRes
        return result
    }


    override fun toString(): String =
        "KtvConflictTip(conflictScene=$conflictScene, conflictTipRes=$conflictTipRes)"
}
