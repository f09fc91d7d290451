/*
 * Supplies the KtvVotePanel. get() resolves the panel-package VoteViewModel and a
 * VotePanelHandler, and builds the panel from the pair. PatchProxy checks at the instance, static
 * and module level can return a replacement at each stage. VoteInitializer takes a
 * Provider<KtvVotePanel> and passes it, unresolved, to its icon registrar.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.vote.panel.KtvVotePanel;
import app.live.vote.panel.VotePanelHandler;
import app.live.vote.panel.VoteViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VotePanelModelProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;
    /**
     * Panel-package view model (app.live.vote.panel.VoteViewModel), not the service-package class
     * of the same simple name.
     */
    public final Provider<VoteViewModel> viewModelProvider;
    public final Provider<VotePanelHandler> panelHandlerProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VotePanelModelProvider create(VoteModule module, Provider<VoteViewModel> viewModelProvider,
            Provider<VotePanelHandler> panelHandlerProvider) {
        return new VotePanelModelProvider(module, viewModelProvider, panelHandlerProvider);
    }

    public VotePanelModelProvider(VoteModule module, Provider<VoteViewModel> viewModelProvider,
            Provider<VotePanelHandler> panelHandlerProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
        this.panelHandlerProvider = panelHandlerProvider;
    }

    @Override
    public Object get() {
        // A supported instance-level result is returned as is and skips the null check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30110);
        if (proxy.isSupported) {
            return (KtvVotePanel) proxy.result;
        }
        VoteModule module = this.module;
        Provider<VoteViewModel> viewModelProvider = this.viewModelProvider;
        Provider<VotePanelHandler> panelHandlerProvider = this.panelHandlerProvider;
        // Static check with the two unresolved providers, before either object is built.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module, viewModelProvider, panelHandlerProvider},
                null, changeQuickRedirect, true, 30111);
        if (factoryProxy.isSupported) {
            return (KtvVotePanel) factoryProxy.result;
        }
        // The view model is resolved before the handler, and both are handed to the third check
        // and then to the panel constructor.
        VoteViewModel viewModel = viewModelProvider.get();
        VotePanelHandler panelHandler = panelHandlerProvider.get();
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module, viewModel, panelHandler}, null,
                changeQuickRedirect, true, 30112);
        if (provideProxy.isSupported) {
            return (KtvVotePanel) provideProxy.result;
        }
        KtvVotePanel panel;
        // Module-level check; its result goes through the same null check as a newly built panel.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{viewModel, panelHandler}, module,
                VoteModule.changeQuickRedirect, false, 30095);
        if (moduleProxy.isSupported) {
            panel = (KtvVotePanel) moduleProxy.result;
        } else {
            // Argument order is view model, then handler.
            panel = new KtvVotePanel(viewModel, panelHandler);
        }
        CoroutineUtils.checkNotNull(panel, "Cannot return null from a non-@Nullable @Provides method");
        return panel;
    }
}
