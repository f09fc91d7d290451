/*
 * Keeps two maps keyed by group id: an accumulated count per group and extra string parameters per
 * group. Both methods change the two maps together, so these calls never leave a group in one map
 * and not the other.
 */
package com.bytedance.android.livesdk.log.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class WishComboDataLog {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val groupCountMap = HashMap<String, Int>() // 每组累计次数
    val groupExtraMap = HashMap<String, Map<String, String>>() // 每组附加参数

    fun clearMap() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80358).isSupported) {
            return
        }
        groupCountMap.clear()
        groupExtraMap.clear()
    }

    /**
     * Removing an id that is absent leaves both maps unchanged.
     */
    fun removeGroup(groupId: String) {
        if (PatchProxy.proxy(arrayOf(groupId), this, changeQuickRedirect, false, 80359).isSupported) {
            return
        }
        groupCountMap.remove(groupId)
        groupExtraMap.remove(groupId)
    }
}
