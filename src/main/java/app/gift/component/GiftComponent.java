/*
 * Builds a dependency-injection component that creates a GiftRenderer and assigns it to
 * AssetsManager.loader and ProducerSelector.service. createComponent makes a builder, defaults its
 * module to MessagePatchRegistry.INSTANCE and passes it to the constructor. The constructor wraps
 * a GiftServiceProvider in Dagger's DoubleCheck, so the renderer is built on the first get and
 * reused afterwards. Every method first asks Robust's PatchProxy whether a hot patch with its id
 * applies, and returns early or returns the patch result if one does.
 */
package app.gift.component;

import app.download2.ProducerSelector;
import app.live.assets.AssetsManager;
import app.live.assets.policy.GiftRenderer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftComponent implements GiftInjector {
  /**
   * Robust hook that each PatchProxy.proxy call in this class consults to find a hot patch for the
   * method id it passes.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public javax.inject.Provider<GiftRenderer> implProvider;

  /**
   * If patch 62191 applies, the body is skipped and implProvider is left unassigned.
   */
  private GiftComponent(GiftComponentBuilder builder) {
    if (PatchProxy.proxy(new Object[] { builder }, this, changeQuickRedirect, false, 62191).isSupported)
      return;
    // On the createComponent path the module has already been defaulted, so it is non-null here.
    MessagePatchRegistry module = builder.module;
    // Factory creation is itself patchable before the provider gets wrapped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { module }, null, GiftServiceProvider.changeQuickRedirect, true, 62227);
    // Wrapped by DoubleCheck.provider so both injection targets receive the same provider instance.
    this.implProvider = dagger.internal.DoubleCheck.provider(patchProxyResult.isSupported ? (GiftServiceProvider)patchProxyResult.result : new GiftServiceProvider(module));
  }

  public static GiftInjector createComponent() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 62190);
    if (patchProxyResult.isSupported)
      return (GiftInjector)patchProxyResult.result;
    GiftComponentBuilder builder = new GiftComponentBuilder();
    // Patch 62188 stands in for the builder's build step and can return a whole injector, skipping
    // the module default below.
    PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], builder, GiftComponentBuilder.changeQuickRedirect, false, 62188);
    if (buildResult.isSupported)
      return (GiftInjector)buildResult.result;
    // Defaulting the module keeps GiftServiceProvider.get from reaching its null-module throw.
    if (builder.module == null)
      builder.module = MessagePatchRegistry.INSTANCE;
    return new GiftComponent(builder);
  }

  @Override
  public void injectGiftData(AssetsManager assetsManager) {
    if (PatchProxy.proxy(new Object[] { assetsManager }, this, changeQuickRedirect, false, 62196).isSupported)
      return;
    // A second patch id is checked; if it applies, the method returns without assigning the field.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { assetsManager }, this, changeQuickRedirect, false, 62194);
    if (patchProxyResult.isSupported) {
      AssetsManager patched = (AssetsManager)patchProxyResult.result;
      return;
    }
    // The first get on the cached provider builds the renderer; injectSendHelper then receives
    // that same instance.
    assetsManager.loader = this.implProvider.get();
  }

  @Override
  public void injectSendHelper(ProducerSelector sendHelper) {
    if (PatchProxy.proxy(new Object[] { sendHelper }, this, changeQuickRedirect, false, 62192).isSupported)
      return;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { sendHelper }, this, changeQuickRedirect, false, 62193);
    if (patchProxyResult.isSupported) {
      ProducerSelector patched = (ProducerSelector)patchProxyResult.result;
      return;
    }
    sendHelper.service = this.implProvider.get();
  }

  /**
   * Holds only the module; the private constructor means only code in GiftComponent creates it.
   */
  public static final class GiftComponentBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessagePatchRegistry module;

    private GiftComponentBuilder() {
    }
  }
}
