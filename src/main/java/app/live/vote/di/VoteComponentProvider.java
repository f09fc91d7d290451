/*
 * Builds the VoteModule.ContextHolder for the vote feature. get() resolves a VoteContext and four
 * vote objects from their providers, passes each object to the matching cell of the context
 * through setIfEmpty, and wraps the context in a new ContextHolder. PatchProxy checks come before
 * each stage, and any supported result is returned in place of the normal work. The first two
 * checks run before any provider is resolved, so a patched result there skips building every
 * dependency. Only the last check's result also goes through the null check at the end.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.event3.ObservableValueCell;
import app.live.vote.panel.VotePanelHandler;
import app.live.vote.service.VoteViewModel;
import app.live.vote.service.VoteViewModel2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoteComponentProvider implements Factory {
    /**
     * Static redirect field read by each PatchProxy call in this class and never assigned in the
     * code shown here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module instance used as the target of the final, module-level patch check.
     */
    public final VoteModule module;
    public final Provider<VoteContext> contextProvider;
    public final Provider<VoteViewModel> repoProvider;
    public final Provider<VoteViewModel2> serviceProvider;
    /**
     * This provider yields the panel-package VoteViewModel, a different type from the
     * service-package VoteViewModel held by repoProvider.
     */
    public final Provider<app.live.vote.panel.VoteViewModel> viewModelProvider;
    public final Provider<VotePanelHandler> panelHandlerProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VoteComponentProvider create(VoteModule module, Provider<VoteContext> contextProvider,
            Provider<VoteViewModel> repoProvider, Provider<VoteViewModel2> serviceProvider,
            Provider<app.live.vote.panel.VoteViewModel> viewModelProvider,
            Provider<VotePanelHandler> panelHandlerProvider) {
        return new VoteComponentProvider(module, contextProvider, repoProvider, serviceProvider, viewModelProvider, panelHandlerProvider);
    }

    public VoteComponentProvider(VoteModule module, Provider<VoteContext> contextProvider,
            Provider<VoteViewModel> repoProvider, Provider<VoteViewModel2> serviceProvider,
            Provider<app.live.vote.panel.VoteViewModel> viewModelProvider,
            Provider<VotePanelHandler> panelHandlerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
        this.serviceProvider = serviceProvider;
        this.viewModelProvider = viewModelProvider;
        this.panelHandlerProvider = panelHandlerProvider;
    }

    @Override
    public Object get() {
        // Instance-level check with no arguments: a supported result replaces the whole call and
        // is returned without the null check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30104);
        if (proxy.isSupported) {
            return (VoteModule.ContextHolder) proxy.result;
        }
        VoteModule module = this.module;
        Provider<VoteContext> contextProvider = this.contextProvider;
        Provider<VoteViewModel> repoProvider = this.repoProvider;
        Provider<VoteViewModel2> serviceProvider = this.serviceProvider;
        Provider<app.live.vote.panel.VoteViewModel> viewModelProvider = this.viewModelProvider;
        Provider<VotePanelHandler> panelHandlerProvider = this.panelHandlerProvider;
        // Static check (null target, static flag true) that still receives the unresolved
        // providers, so it can stand in for the factory before anything is built.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module, contextProvider, repoProvider,
                serviceProvider, viewModelProvider, panelHandlerProvider}, null, changeQuickRedirect, true, 30102);
        if (factoryProxy.isSupported) {
            return (VoteModule.ContextHolder) factoryProxy.result;
        }
        // Each provider is resolved exactly once per get(), in this order, and the third check
        // below receives the results.
        VoteContext voteContext = contextProvider.get();
        VoteViewModel repo = repoProvider.get();
        VoteViewModel2 service = serviceProvider.get();
        app.live.vote.panel.VoteViewModel viewModel = viewModelProvider.get();
        VotePanelHandler panelHandler = panelHandlerProvider.get();
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module, voteContext, repo, service, viewModel,
                panelHandler}, null, changeQuickRedirect, true, 30105);
        if (provideProxy.isSupported) {
            return (VoteModule.ContextHolder) provideProxy.result;
        }
        VoteModule.ContextHolder holder;
        // Module-level check uses VoteModule's own redirect field and the module as target; unlike
        // the earlier exits, its result is stored in holder so it still reaches the null check.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{voteContext, repo, service, viewModel,
                panelHandler}, module, VoteModule.changeQuickRedirect, false, 30089);
        if (moduleProxy.isSupported) {
            holder = (VoteModule.ContextHolder) moduleProxy.result;
        } else {
            // Fill the vote context's cells before handing it out
            voteContext.getVoteRepository().setIfEmpty(repo);
            voteContext.getVoteService().setIfEmpty(service);
            ((ObservableValueCell) voteContext.getVoteViewModel()).setIfEmpty(viewModel);
            voteContext.getVotePanelHandler().setIfEmpty(panelHandler);
            // The holder wraps the same voteContext whose cells were just filled, so callers of
            // this factory reach those objects through it.
            holder = new VoteModule.ContextHolder(voteContext);
        }
        // Every path that reaches here, patched or not, gets this non-null check with the standard
        // message for non-nullable provide methods.
        CoroutineUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
