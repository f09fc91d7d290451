/*
 * Supplies VoteViewModel2. get() resolves the room view model, the VoteContext and the
 * service-package VoteViewModel, then constructs the service from them in that order. As in the
 * sibling factories, PatchProxy checks can replace the result before the providers run, after they
 * run, or in place of construction. VoteComponentProvider takes this type through a provider and
 * sets it into the context's vote-service cell.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.vote.service.VoteViewModel;
import app.live.vote.service.VoteViewModel2;
import app.live.room.LiveRoomViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoteServiceProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;
    public final Provider<LiveRoomViewModel> roomContextProvider;
    public final Provider<VoteContext> voteContextProvider;
    /**
     * Service-package VoteViewModel, the type that VoteRepoProvider constructs.
     */
    public final Provider<VoteViewModel> repoProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VoteServiceProvider create(VoteModule module, Provider<LiveRoomViewModel> roomContextProvider,
            Provider<VoteContext> voteContextProvider, Provider<VoteViewModel> repoProvider) {
        return new VoteServiceProvider(module, roomContextProvider, voteContextProvider, repoProvider);
    }

    public VoteServiceProvider(VoteModule module, Provider<LiveRoomViewModel> roomContextProvider,
            Provider<VoteContext> voteContextProvider, Provider<VoteViewModel> repoProvider) {
        this.module = module;
        this.roomContextProvider = roomContextProvider;
        this.voteContextProvider = voteContextProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public Object get() {
        // Instance-level check: a supported result returns immediately and skips the null check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30125);
        if (proxy.isSupported) {
            return (VoteViewModel2) proxy.result;
        }
        VoteModule module = this.module;
        Provider<LiveRoomViewModel> roomContextProvider = this.roomContextProvider;
        Provider<VoteContext> voteContextProvider = this.voteContextProvider;
        Provider<VoteViewModel> repoProvider = this.repoProvider;
        // Static check that receives the three unresolved providers.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module, roomContextProvider, voteContextProvider,
                repoProvider}, null, changeQuickRedirect, true, 30123);
        if (factoryProxy.isSupported) {
            return (VoteViewModel2) factoryProxy.result;
        }
        // Each dependency is requested once per call, in constructor order: room, vote context,
        // then view model.
        LiveRoomViewModel roomContext = roomContextProvider.get();
        VoteContext voteContext = voteContextProvider.get();
        VoteViewModel repo = repoProvider.get();
        // Static check on the resolved objects, made after the providers have already run.
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module, roomContext, voteContext, repo}, null,
                changeQuickRedirect, true, 30124);
        if (provideProxy.isSupported) {
            return (VoteViewModel2) provideProxy.result;
        }
        VoteViewModel2 service;
        // Module-level check; its result is assigned to service and so still goes through the null
        // check.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{roomContext, voteContext, repo}, module,
                VoteModule.changeQuickRedirect, false, 30092);
        if (moduleProxy.isSupported) {
            service = (VoteViewModel2) moduleProxy.result;
        } else {
            // Constructor argument order must stay room, vote context, view model.
            service = new VoteViewModel2(roomContext, voteContext, repo);
        }
        CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
