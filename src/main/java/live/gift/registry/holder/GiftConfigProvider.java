/*
 * Dagger factory that supplies a ConfigRegistryFactory from its RegistryHolder module. get works
 * through patch-proxy checks in order: one for the instance call, two static ones taking the
 * module, and one on the module's own provides method. The first supported check supplies the
 * result. If none is supported, it builds a new RegistryFactory.
 */
package live.gift.registry.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import app.common.util.CoroutineUtils;
import live.gift.registry.impl.RegistryFactory;
import app.gift.config.ConfigRegistryFactory;

public final class GiftConfigProvider implements Factory {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final RegistryHolder module;

   public GiftConfigProvider(RegistryHolder registryHolder) {
      this.module = registryHolder;
   }

   @Override
   public Object get() {
      // The outermost check; a supported result bypasses every later check and the null guard.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61921);
      ConfigRegistryFactory configRegistryFactory;
      if (result.isSupported) {
         configRegistryFactory = (ConfigRegistryFactory) result.result;
      } else {
         RegistryHolder registryHolder = this.module;
         // static provide/proxy steps and the module's provides method, inlined
         PatchProxyResult provideResult = PatchProxy.proxy(new Object[]{registryHolder}, null, changeQuickRedirect, true, 61918);
         // The first static check is given the module, so a patch can answer based on it.
         if (provideResult.isSupported) {
            configRegistryFactory = (ConfigRegistryFactory) provideResult.result;
         } else {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registryHolder}, null, changeQuickRedirect, true, 61920);
            if (proxyResult.isSupported) {
               configRegistryFactory = (ConfigRegistryFactory) proxyResult.result;
            } else {
               // A null module fails immediately, since throw null raises NullPointerException.
               if (registryHolder == null) {
                  throw null;
               }
               // This check goes through the module's own changeQuickRedirect, not this class's.
               PatchProxyResult moduleResult = PatchProxy.proxy(new Object[0], registryHolder, RegistryHolder.changeQuickRedirect, false, 61917);
               if (moduleResult.isSupported) {
                  configRegistryFactory = (ConfigRegistryFactory) moduleResult.result;
               } else {
                  // Without any patch, each get call builds a new RegistryFactory.
                  configRegistryFactory = new RegistryFactory();
               }
               // Applied to both the module patch result and the new instance, so a patch
               // returning null fails here with this message.
               CoroutineUtils.checkNotNull(configRegistryFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
         }
      }
      return configRegistryFactory;
   }
}
