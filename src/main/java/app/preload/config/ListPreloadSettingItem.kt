/*
 * Pairs a page name with its ListPreloadConfig as one entry of the list_preload array in
 * VideoPreloadParams, with value equality over both fields. Both fields are vals initialised to
 * null with no constructor parameters, so any non-null values come from Gson writing the fields.
 */
package app.preload.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ListPreloadSettingItem {
    companion object ListPreloadSettingItemCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("page")
    val page: String? = null

    @SerializedName("preload_config")
    val preloadConfig: ListPreloadConfig? = null

    open override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 137673)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this !== other) {
            if (other !is ListPreloadSettingItem) return false
            return page == other.page && preloadConfig == other.preloadConfig
        }
        return true
    }

    open override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137672)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // A null field adds 0, so an item with both fields null hashes to 0 * 31 + 0 = 0. Equal
        // items hash alike because equals compares the same two fields.
        return (page.hashCode() * 31 + preloadConfig.hashCode())
    }

    open override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137676)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "ListPreloadSettingItem(_page=$page, preloadConfig=$preloadConfig)"
    }
}
