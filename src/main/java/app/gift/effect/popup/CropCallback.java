/*
 * Lazily creates one shared CropCallback that holds a map from GiftType to GiftCallback. Callers
 * reach it through getInstance and read or fill the cache map directly.
 */
package app.gift.effect.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.widget.GiftCallback;
import app.live.widget.GiftType;

import java.util.HashMap;
import java.util.Map;

public class CropCallback {
   public static ChangeQuickRedirect changeQuickRedirect;
   public Map<GiftType, GiftCallback> cache = new HashMap();
   public static CropCallback instance;

   public static CropCallback getInstance() {
      // When PatchProxy reports the call as supported, the patched result is returned and the lazy
      // creation is skipped.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 66006);
      if (proxyResult.isSupported) {
         return (CropCallback)proxyResult.result;
      } else {
         if (instance == null) {
            instance = new CropCallback();
         }

         return instance;
      }
   }

}
