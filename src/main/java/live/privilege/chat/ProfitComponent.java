/*
 * Assembles the object graph for a profit feature. A builder collects four required objects and
 * five optional modules, filling in any module left unset. `build` checks the required objects and
 * creates the component, whose `initialize` turns each value into a `Provider`. The
 * caller-supplied objects are returned as given, while every derived provider is wrapped in
 * `DoubleCheck` so it creates its value once and reuses it. `contributions` pulls five
 * `DefaultHolder` values from those providers and returns them as a read-only set. Each public
 * entry point first asks `PatchProxy` whether a redirect handles the call, and runs its own body
 * only if not.
 */
package live.privilege.chat;

import android.content.Context;

import app.live.room.LiveRoomViewModel;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.lottery.state.LotteryPatchState;
import app.lottery.state.ProfitEventProvider;
import app.profit.provider.CyvaLiaDialogProvider;
import app.profit.provider.ProfitModuleProvider;
import app.live.vote.di.RepoServiceProvider;
import app.live.vote.di.VoteComponentProvider;
import app.live.vote.di.VoteContext;
import app.live.vote.di.VoteInitializer;
import app.live.vote.di.VoteModule;
import app.live.vote.di.VotePanelHandlerProvider;
import app.live.vote.di.VotePanelModelProvider;
import app.live.vote.di.VoteRepoProvider;
import app.live.vote.di.VoteServiceProvider;
import app.live.vote.di.VoteStateProvider;
import app.live.vote.di.VoteToolbarBehaviorProvider;
import live.vote.ktv.VoteClickListener;
import app.live.vote.panel.KtvVotePanel;
import app.live.vote.panel.VotePanelHandler;
import app.live.vote.service.VoteViewModel;
import app.live.vote.service.VoteViewModel2;
import app.alsania.plugin.RedPacketPatchHolder;
import app.alsania.plugin.ReportFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dependency-injection component whose provider fields are filled once, in construction order, and
 * then read lazily by `contributions`.
 */
public final class ProfitComponent implements ProfitFeature {
  /**
   * Passed to every `PatchProxy.proxy` call in this class; nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Wraps the caller's `Context` directly, so every `get` returns that same object.
   */
  public Provider<Context> contextProvider;

  public Provider<ProfitContext> profitContextProvider;

  public Provider<LiveRoomViewModel> roomContextProvider;

  public Provider<DataCenter> dataCenterProvider;

  /**
   * One of the five `DefaultHolder` providers that `contributions` reads; the others are the
   * notice, room, dialog and report providers below.
   */
  public Provider<DefaultHolder> stateProvider;

  /**
   * Shared input to five vote factories; because it is wrapped in `DoubleCheck`, all of them
   * receive the same `VoteContext` instance.
   */
  public Provider<VoteContext> repositoryProvider;

  public Provider<VoteViewModel> profitCoordinatorProvider;

  public Provider<VoteViewModel2> profitPresenterProvider;

  public Provider<app.live.vote.panel.VoteViewModel> profitViewModelProvider;

  public Provider<VotePanelHandler> profitUseCaseProvider;

  public Provider<VoteModule.ContextHolder> profitEventProvider;

  public Provider<KtvVotePanel> profitHandlerProvider;

  public Provider<VoteClickListener> profitTrackerProvider;

  public Provider<DefaultHolder> profitNoticeProvider;

  public Provider<DefaultHolder> profitRoomProvider;

  public Provider<DefaultHolder> profitDialogProvider;

  public Provider<DefaultHolder> profitReportProvider;

  /**
   * Reached only from `build`; `initialize` runs only when `PatchProxy` does not report the call
   * as supported.
   */
  private ProfitComponent(ProfitComponentBuilder builder) {
    if (PatchProxy.proxy(new Object[]{builder},this,changeQuickRedirect,false,28775).isSupported) return;
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfitComponentBuilder builder) {

    // The builder has already rejected null for all four values, so these instance providers
    // always hold a value.
    this.contextProvider = InstanceFactory.create(builder.context);
    this.profitContextProvider = InstanceFactory.create(builder.profitContext);
    this.roomContextProvider = InstanceFactory.create(builder.roomContext);
    this.dataCenterProvider = InstanceFactory.create(builder.dataCenter);
    // `DoubleCheck` defers the factory call to the first `get`; every later `get` returns that
    // same `DefaultHolder`.
    this.stateProvider = DoubleCheck.provider(ProfitModuleProvider.create(builder.stateModule, contextProvider, profitContextProvider, roomContextProvider, dataCenterProvider));
    // Order matters: a provider field must be assigned before it is passed as an argument,
    // otherwise the factory would receive null. For example, both `repositoryProvider` and
    // `profitCoordinatorProvider` are set here, before `VoteServiceProvider` receives them.
    this.repositoryProvider = DoubleCheck.provider(VoteStateProvider.create(builder.repositoryModule));
    this.profitCoordinatorProvider = DoubleCheck.provider(VoteRepoProvider.create(builder.repositoryModule));
    this.profitPresenterProvider = DoubleCheck.provider(VoteServiceProvider.create(builder.repositoryModule, roomContextProvider, repositoryProvider, profitCoordinatorProvider));
    this.profitViewModelProvider = DoubleCheck.provider(RepoServiceProvider.create(builder.repositoryModule, profitCoordinatorProvider));
    this.profitUseCaseProvider = DoubleCheck.provider(VotePanelHandlerProvider.create(builder.repositoryModule, contextProvider, roomContextProvider, repositoryProvider));
    // Depends on five earlier vote providers, so building it on first `get` can also create the
    // repository, coordinator, presenter, view model and use case.
    this.profitEventProvider = DoubleCheck.provider(VoteComponentProvider.create(builder.repositoryModule, repositoryProvider, profitCoordinatorProvider, profitPresenterProvider, profitViewModelProvider, profitUseCaseProvider));
    this.profitHandlerProvider = DoubleCheck.provider(VotePanelModelProvider.create(builder.repositoryModule, profitViewModelProvider, profitUseCaseProvider));
    this.profitTrackerProvider = DoubleCheck.provider(VoteToolbarBehaviorProvider.create(builder.repositoryModule, roomContextProvider, repositoryProvider));
    // Last link of the vote chain; its value is the vote-related entry that `contributions` adds.
    this.profitNoticeProvider = DoubleCheck.provider(VoteInitializer.create(builder.repositoryModule, roomContextProvider, profitContextProvider, profitEventProvider, profitHandlerProvider, profitTrackerProvider));
    // The last three contributions each use their own module and take only the context-type
    // providers, not the vote chain.
    this.profitRoomProvider = DoubleCheck.provider(ProfitEventProvider.create(builder.presenterModule, profitContextProvider, roomContextProvider));
    this.profitDialogProvider = DoubleCheck.provider(ProfitDialogFactory.create(builder.profitModule, contextProvider, profitContextProvider, roomContextProvider, dataCenterProvider));
    this.profitReportProvider = DoubleCheck.provider(ReportFactory.create(builder.reportModule, profitContextProvider, roomContextProvider));
  }

  @Override
  @SuppressWarnings("unchecked")
  public Set<DefaultHolder> contributions() {
    // A supported redirect replaces the whole body; its result is cast to the set type unchecked.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28774);
    if (result.isSupported) {
      return (Set<DefaultHolder>) result.result;
    }
    // Sized for the five holders added below.
    List<DefaultHolder> list = new ArrayList<>(5);
    // This is where the lazy providers first run; the first call builds the whole dependency chain
    // of each holder.
    DefaultHolder state = stateProvider.get();
    CoroutineUtils.checkNotNull(state, "Set contributions cannot be null");
    list.add(state);
    // Reading `profitNoticeProvider` builds the entire vote chain through `VoteInitializer` on the
    // first call.
    DefaultHolder notice = profitNoticeProvider.get();
    CoroutineUtils.checkNotNull(notice, "Set contributions cannot be null");
    list.add(notice);
    DefaultHolder room = profitRoomProvider.get();
    CoroutineUtils.checkNotNull(room, "Set contributions cannot be null");
    list.add(room);
    DefaultHolder dialog = profitDialogProvider.get();
    CoroutineUtils.checkNotNull(dialog, "Set contributions cannot be null");
    list.add(dialog);
    DefaultHolder report = profitReportProvider.get();
    CoroutineUtils.checkNotNull(report, "Set contributions cannot be null");
    list.add(report);
    // The `HashSet` copy removes duplicates. For example, if the dialog and report holders were
    // equal, the returned set would contain four entries instead of five.
    int size = list.size();
    if (size == 0) {
      return Collections.emptySet();
    }
    if (size == 1) {
      return Collections.singleton(list.get(0));
    }
    // The copy is wrapped read-only, so callers cannot add or remove contributions.
    return Collections.unmodifiableSet(new HashSet<>(list));
  }

  /**
   * Fluent builder; setters just store values, and all validation and defaulting happen in
   * `build`.
   */
  public static final class ProfitComponentBuilder implements ProfitFeature.ProfitFeatureBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each of the five module fields may be left null; `build` then supplies a default.
     */
    public CyvaLiaDialogProvider stateModule;

    public VoteModule repositoryModule;

    public LotteryPatchState presenterModule;

    public RedirectHolder profitModule;

    public RedPacketPatchHolder reportModule;

    /**
     * Each of the four object fields must be set before `build`, or `build` throws.
     */
    public Context context;

    public LiveRoomViewModel roomContext;

    public ProfitContext profitContext;

    public DataCenter dataCenter;

    public ProfitComponentBuilder() {
    }

    @Override
    public ProfitFeature build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28772);
      if (result.isSupported) {
        return (ProfitFeature) result.result;
      }
      // Missing modules are created fresh, except `presenterModule`, which falls back to the
      // shared `LotteryPatchState.INSTANCE`.
      if(stateModule == null) {
        this.stateModule = new CyvaLiaDialogProvider();
      }
      if(repositoryModule == null) {
        this.repositoryModule = new VoteModule();
      }
      if(presenterModule == null) {
        this.presenterModule = LotteryPatchState.INSTANCE;
      }
      if(profitModule == null) {
        this.profitModule = new RedirectHolder();
      }
      if(reportModule == null) {
        this.reportModule = new RedPacketPatchHolder();
      }
      // Checked in the order `context`, `roomContext`, `profitContext`, `dataCenter`; the first
      // one missing throws `IllegalStateException` with that class's canonical name.
      if(context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if(roomContext == null) {
        throw new IllegalStateException(LiveRoomViewModel.class.getCanonicalName() + " must be set");
      }
      if(profitContext == null) {
        throw new IllegalStateException(ProfitContext.class.getCanonicalName() + " must be set");
      }
      if(dataCenter == null) {
        throw new IllegalStateException(DataCenter.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's fields only while constructing, so later changes to this
      // builder do not affect it.
      return new ProfitComponent(this);
    }

    @Override
    public ProfitFeatureBuilder context(Context context) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28770);
      if (result.isSupported) {
        return (ProfitComponentBuilder) result.result;
      }
      this.context = context;
      return this;
    }

    @Override
    public ProfitFeatureBuilder roomContext(LiveRoomViewModel roomContext) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{roomContext}, this, changeQuickRedirect, false, 28773);
      if (result.isSupported) {
        return (ProfitComponentBuilder) result.result;
      }
      this.roomContext = roomContext;
      return this;
    }

    @Override
    public ProfitFeatureBuilder profitContext(ProfitContext profitContext) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{profitContext}, this, changeQuickRedirect, false, 28771);
      if (result.isSupported) {
        return (ProfitComponentBuilder) result.result;
      }
      this.profitContext = profitContext;
      return this;
    }

    @Override
    public ProfitFeatureBuilder dataCenter(DataCenter dataCenter) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{dataCenter}, this, changeQuickRedirect, false, 28769);
      if (result.isSupported) {
        return (ProfitComponentBuilder) result.result;
      }
      this.dataCenter = dataCenter;
      return this;
    }
  }
}
