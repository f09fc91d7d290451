/*
 * Holds one tab's definition, title and default flag, and @Keep keeps these members from being
 * stripped or renamed. Both string setters first call PatchProxy.proxy and leave the field
 * unchanged when it reports isSupported; isDefault has no such check.
 */
package com.ss.android.ugc.aweme.setting.type

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class CarplayTabInfo
/**
 * Constructor
 *
 * @param tabDef Label definition
 * @param tabTitle Label name
 */(
    tabDef: String,
    tabTitle: String, isDefault: Boolean
) {
    var tabDef: String = tabDef
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 140184).isSupported) {
                return
            }
            field = value
        }

    /**
     * # Label name
     */
    var tabTitle: String = tabTitle
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 140183).isSupported) {
                return
            }
            field = value
        }

    /**
     * # Whether this is the default tab
     */
    var isDefault: Boolean = isDefault

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
