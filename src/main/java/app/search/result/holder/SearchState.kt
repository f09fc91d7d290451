/*
 * Mutable search context holding the keyword, selected index, trigger action, request parameters
 * and a result whose log data supplies the impression id. Each method first calls PatchProxy.proxy
 * with a numeric key and uses its result when it is supported.
 */
package app.search.result.holder

import android.util.Log
import app.search.common.action.TriggerAction
import app.tabs.result.SearchResult
import app.search.model.SearchParam
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class SearchState(enabled: Boolean) {
   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }

   var isGeneral: Boolean = false
   @JvmField
   var triggerAction: TriggerAction? = null
   var selectedIndex: Int = 0
   var keyword: String? = null
   var ranker: SearchResult? = null
   var requestParams: SearchParam? = null

   /**
    * Defaults are an empty keyword, a selectedIndex of -1 (below any list index) and the
    * FROM_SEARCH_RESULT trigger.
    */
   init {
      keyword = ""
      selectedIndex = -1
      triggerAction = TriggerAction.FROM_SEARCH_RESULT
      this.isGeneral = enabled
   }

   /**
    * Follows ranker, then logPb, then imprId and returns the first non-null end; if ranker or
    * logPb is null, it returns an empty string.
    */
   fun getImprId(): String {
      val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138609)
      if (proxy.isSupported) {
         return proxy.result as String
      }
      var imprId = ""
      if (ranker != null) {
         val logPb = ranker!!.logPb
         if (logPb != null) {
            val logImprId = logPb.imprId
            if (logImprId != null) return logImprId
         }
      }
      return imprId
   }


   fun setTriggerAction(triggerAction: TriggerAction) {
      if (!PatchProxy.proxy(arrayOf<Any>(triggerAction), this, changeQuickRedirect, false, 138602).isSupported) {
         this.triggerAction = triggerAction
         Log.d("why", LiveUtils.createBuilder("set triggerSearchAction").append(triggerAction.value).toString())
      }
   }
}
