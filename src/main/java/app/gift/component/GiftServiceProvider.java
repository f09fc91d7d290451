/*
 * Dagger factory that yields the GiftRenderer behind GiftComponent's cached provider. get passes
 * through a chain of Robust patch checks, and any one of them may return its own renderer. If none
 * applies, the module's patchable provision step runs, and a new DefaultGiftRenderer is used
 * unless a patch supplies one. The result is null-checked before it is returned.
 */
package app.gift.component;

import dagger.internal.Preconditions;
import app.live.assets.policy.DefaultGiftRenderer;
import app.live.assets.policy.GiftRenderer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftServiceProvider implements dagger.internal.Factory {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final MessagePatchRegistry module;

  public GiftServiceProvider(MessagePatchRegistry module) {
    this.module = module;
  }

  @Override
  public Object get() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62228);
    if (patchProxyResult.isSupported)
      return (GiftRenderer)patchProxyResult.result;
    MessagePatchRegistry module = this.module;

    // Each inlined provision step can be replaced by a patch.
    PatchProxyResult provideResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 62226);
    if (provideResult.isSupported)
      return (GiftRenderer)provideResult.result;

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 62229);
    if (proxyResult.isSupported)
      return (GiftRenderer)proxyResult.result;

    // A null module fails here with a NullPointerException, because throw null throws one.
    if (module == null)
      throw null;
    PatchProxyResult moduleResult = PatchProxy.proxy(new Object[0], module, MessagePatchRegistry.changeQuickRedirect, false, 62225);
    GiftRenderer giftRenderer;
    if (moduleResult.isSupported)
      giftRenderer = (GiftRenderer)moduleResult.result;
    else
      giftRenderer = new DefaultGiftRenderer();
    // This check also covers patched results: a patch that returns null fails here with a
    // NullPointerException carrying this message.
    Preconditions.checkNotNull(giftRenderer, "Cannot return null from a non-@Nullable @Provides method");
    return giftRenderer;
  }
}
