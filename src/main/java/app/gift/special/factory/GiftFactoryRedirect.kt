/*
 * Holds only a nullable ChangeQuickRedirect in its companion, exposed as a static field and null
 * by default.
 */
package app.gift.special.factory

import com.meituan.robust.ChangeQuickRedirect

 class GiftFactoryRedirect {
   companion object {
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect?  = null
   
 }  
}
