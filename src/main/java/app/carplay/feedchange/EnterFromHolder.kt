/*
 * Maps the current home tab to an enter-from label for event reporting. The raw tab key is kept in
 * one field in the companion object. setTabType stores the key and getEnterFrom translates it, so
 * every instance sees the key that was set last.
 */
package app.carplay.feedchange

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EnterFromHolder {

    companion object {
        /**
         * This is the shared instance that callers use; tabType is static, so any other instance
         * would give the same result.
         */
        @JvmField
        val  instance: EnterFromHolder= EnterFromHolder()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
        private var tabType=""
    }


    fun getEnterFrom():String{
        // If a Robust patch takes over this method, its result is returned and the mapping below
        // is skipped.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129895)
        if (result.isSupported) {
            return result.result as String
        }
        // An unknown key maps to an empty string; for example, "recommend" yields "homepage_hot"
        // and "theater" yields "homepage_screening".
        return when(tabType){
            "recommend" -> "homepage_hot"
            "follow" -> "homepage_follow"
            "teen" -> "homepage_teen"
            "nearby" -> "homepage_nearby"
            "theater" -> "homepage_screening"
            else -> ""
        }
    }

    fun setTabType(type:String){
        if (PatchProxy.proxy(
                arrayOf<Any>(type),
                this,
                changeQuickRedirect,
                false,
                129894
            ).isSupported
        ) {
            return
        }

        tabType=type

    }

}
