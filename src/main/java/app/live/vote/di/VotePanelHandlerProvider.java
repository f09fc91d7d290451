/*
 * Supplies a VotePanelHandler. get() resolves an Android Context, the room view model and the
 * VoteContext, then passes them to the VotePanelHandler constructor in that order. Three
 * PatchProxy checks come before construction and a fourth can replace it. Each unpatched call
 * builds a new handler from freshly requested dependencies.
 */
package app.live.vote.di;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.vote.panel.VotePanelHandler;
import app.live.room.LiveRoomViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VotePanelHandlerProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;
    /**
     * Android Context given to the handler as its first constructor argument.
     */
    public final Provider<Context> contextProvider;
    public final Provider<LiveRoomViewModel> roomContextProvider;
    /**
     * The same VoteContext type that VoteComponentProvider fills, here handed directly to the
     * handler.
     */
    public final Provider<VoteContext> voteContextProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VotePanelHandlerProvider create(VoteModule module, Provider<Context> contextProvider,
            Provider<LiveRoomViewModel> roomContextProvider, Provider<VoteContext> voteContextProvider) {
        return new VotePanelHandlerProvider(module, contextProvider, roomContextProvider, voteContextProvider);
    }

    public VotePanelHandlerProvider(VoteModule module, Provider<Context> contextProvider,
            Provider<LiveRoomViewModel> roomContextProvider, Provider<VoteContext> voteContextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.roomContextProvider = roomContextProvider;
        this.voteContextProvider = voteContextProvider;
    }

    @Override
    public Object get() {
        // Instance-level check: a supported result is returned as the handler with no null check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30117);
        if (proxy.isSupported) {
            return (VotePanelHandler) proxy.result;
        }
        VoteModule module = this.module;
        Provider<Context> contextProvider = this.contextProvider;
        Provider<LiveRoomViewModel> roomContextProvider = this.roomContextProvider;
        Provider<VoteContext> voteContextProvider = this.voteContextProvider;
        // Static check that receives the providers before any is resolved.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module, contextProvider, roomContextProvider,
                voteContextProvider}, null, changeQuickRedirect, true, 30115);
        if (factoryProxy.isSupported) {
            return (VotePanelHandler) factoryProxy.result;
        }
        // Resolution order is Context, room, then vote context, matching the constructor's
        // argument order below.
        Context context = contextProvider.get();
        LiveRoomViewModel roomContext = roomContextProvider.get();
        VoteContext voteContext = voteContextProvider.get();
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module, context, roomContext, voteContext}, null,
                changeQuickRedirect, true, 30114);
        if (provideProxy.isSupported) {
            return (VotePanelHandler) provideProxy.result;
        }
        VotePanelHandler panelHandler;
        // Only this module-level check's result is assigned rather than returned, so it is the
        // only patched result that gets the null check.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{context, roomContext, voteContext}, module,
                VoteModule.changeQuickRedirect, false, 30094);
        if (moduleProxy.isSupported) {
            panelHandler = (VotePanelHandler) moduleProxy.result;
        } else {
            panelHandler = new VotePanelHandler(context, roomContext, voteContext);
        }
        // Rejects a null handler with the standard message, whether it came from the constructor
        // or from the module-level patch.
        CoroutineUtils.checkNotNull(panelHandler, "Cannot return null from a non-@Nullable @Provides method");
        return panelHandler;
    }
}
