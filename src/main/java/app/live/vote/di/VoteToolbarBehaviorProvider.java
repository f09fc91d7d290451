/*
 * Supplies the VoteClickListener, which VoteInitializer registers on the "more" toolbar when
 * voting is enabled. get() resolves the room view model and the VoteContext and passes them to the
 * listener constructor in that order. PatchProxy checks before and after resolution, plus one in
 * place of construction, can substitute the result. Each unpatched call builds a new listener.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import live.vote.ktv.VoteClickListener;
import app.live.room.LiveRoomViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoteToolbarBehaviorProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;
    public final Provider<LiveRoomViewModel> roomContextProvider;
    /**
     * VoteContext handed to the listener as its second constructor argument.
     */
    public final Provider<VoteContext> voteContextProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VoteToolbarBehaviorProvider create(VoteModule module, Provider<LiveRoomViewModel> roomContextProvider,
            Provider<VoteContext> voteContextProvider) {
        return new VoteToolbarBehaviorProvider(module, roomContextProvider, voteContextProvider);
    }

    public VoteToolbarBehaviorProvider(VoteModule module, Provider<LiveRoomViewModel> roomContextProvider,
            Provider<VoteContext> voteContextProvider) {
        this.module = module;
        this.roomContextProvider = roomContextProvider;
        this.voteContextProvider = voteContextProvider;
    }

    @Override
    public Object get() {
        // A supported instance-level result is returned straight away, with no null check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30127);
        if (proxy.isSupported) {
            return (VoteClickListener) proxy.result;
        }
        VoteModule module = this.module;
        Provider<LiveRoomViewModel> roomContextProvider = this.roomContextProvider;
        Provider<VoteContext> voteContextProvider = this.voteContextProvider;
        // Static check with the unresolved providers, before any dependency is built.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module, roomContextProvider, voteContextProvider},
                null, changeQuickRedirect, true, 30129);
        if (factoryProxy.isSupported) {
            return (VoteClickListener) factoryProxy.result;
        }
        // The room is resolved before the vote context, matching the constructor's argument order.
        LiveRoomViewModel roomContext = roomContextProvider.get();
        VoteContext voteContext = voteContextProvider.get();
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module, roomContext, voteContext}, null,
                changeQuickRedirect, true, 30128);
        if (provideProxy.isSupported) {
            return (VoteClickListener) provideProxy.result;
        }
        VoteClickListener behavior;
        // Module-level check; the result it produces is stored in behavior and then null-checked
        // like a constructed listener.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{roomContext, voteContext}, module,
                VoteModule.changeQuickRedirect, false, 30093);
        if (moduleProxy.isSupported) {
            behavior = (VoteClickListener) moduleProxy.result;
        } else {
            behavior = new VoteClickListener(roomContext, voteContext);
        }
        // Applies the standard non-null check to the listener before it is returned.
        CoroutineUtils.checkNotNull(behavior, "Cannot return null from a non-@Nullable @Provides method");
        return behavior;
    }
}
