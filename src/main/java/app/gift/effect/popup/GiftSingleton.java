/*
 * Provides one shared GiftSingleton, created on first request with double-checked locking; the
 * class holds no other state.
 */
package app.gift.effect.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftSingleton {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * volatile, so a thread that sees a non-null instance outside the lock also sees it fully
    * constructed.
    */
   public static volatile GiftSingleton instance = null;

   public static GiftSingleton getInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 66121);
      if (proxyResult.isSupported) {
         return (GiftSingleton)proxyResult.result;
      } else {
         if (instance == null) {
            synchronized(GiftSingleton.class) {
               // Checked again inside the lock because another thread may have created the
               // instance while this one waited.
               if (instance == null) {
                  instance = new GiftSingleton();
               }
            }
         }

         return instance;
      }
   }

}
