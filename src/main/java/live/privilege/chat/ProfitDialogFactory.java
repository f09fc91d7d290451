/*
 * Produces the dialog-related DefaultHolder for the component by resolving four providers and
 * handing their values to RedirectHolder.providesProfitDialog. create builds the factory, and get
 * forwards to the static provideInstance, which calls each provider's get and passes the results
 * to proxyProfitDialog; that method makes the module call and checks the holder for null. The
 * factory keeps no result itself, so each get calls the module again unless a caching wrapper such
 * as DoubleCheck sits in front, as it does in ProfitComponent.
 */
package live.privilege.chat;

import android.content.Context;

import app.live.room.LiveRoomViewModel;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfitDialogFactory implements Factory<DefaultHolder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The module whose providesProfitDialog creates the holder; the four providers below supply its
   * arguments.
   */
  public final RedirectHolder module;

  public final Provider<Context> contextProvider;

  public final Provider<ProfitContext> profitContextProvider;

  public final Provider<LiveRoomViewModel> roomContextProvider;

  public final Provider<DataCenter> dataCenterProvider;

  public ProfitDialogFactory(RedirectHolder module, Provider<Context> contextProvider,
      Provider<ProfitContext> profitContextProvider, Provider<LiveRoomViewModel> roomContextProvider,
      Provider<DataCenter> dataCenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.profitContextProvider = profitContextProvider;
    this.roomContextProvider = roomContextProvider;
    this.dataCenterProvider = dataCenterProvider;
  }

  @Override
  public DefaultHolder get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28813);
    if (result.isSupported) {
      return (DefaultHolder) result.result;
    }
    return provideInstance(module, contextProvider, profitContextProvider, roomContextProvider, dataCenterProvider);
  }

  public static DefaultHolder provideInstance(RedirectHolder module, Provider<Context> contextProvider,
      Provider<ProfitContext> profitContextProvider, Provider<LiveRoomViewModel> roomContextProvider,
      Provider<DataCenter> dataCenterProvider) {
    // Static methods pass null as the patch target and true as the static flag, unlike get, which
    // passes this.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{module, contextProvider, profitContextProvider, roomContextProvider, dataCenterProvider}, null, changeQuickRedirect, true, 28811);
    if (result.isSupported) {
      return (DefaultHolder) result.result;
    }
    // Providers are resolved in argument order (context, profit context, room, data center), each
    // get running at call time rather than when the factory was created.
    return proxyProfitDialog(module, contextProvider.get(), profitContextProvider.get(), roomContextProvider.get(), dataCenterProvider.get());
  }

  public static ProfitDialogFactory create(RedirectHolder module, Provider<Context> contextProvider,
      Provider<ProfitContext> profitContextProvider, Provider<LiveRoomViewModel> roomContextProvider,
      Provider<DataCenter> dataCenterProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{module, contextProvider, profitContextProvider, roomContextProvider, dataCenterProvider}, null, changeQuickRedirect, true, 28812);
    if (result.isSupported) {
      return (ProfitDialogFactory) result.result;
    }
    return new ProfitDialogFactory(module, contextProvider, profitContextProvider, roomContextProvider, dataCenterProvider);
  }

  public static DefaultHolder proxyProfitDialog(RedirectHolder instance,
      Context context,
      ProfitContext profitContext,
      LiveRoomViewModel roomContext,
      DataCenter dataCenter) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, context, profitContext, roomContext, dataCenter}, null, changeQuickRedirect, true, 28814);
    if (result.isSupported) {
      return (DefaultHolder) result.result;
    }
    // The module's result is passed to checkNotNull with the Dagger-style message, then returned
    // as given.
    DefaultHolder holder = instance.providesProfitDialog(context, profitContext, roomContext, dataCenter);
    CoroutineUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
