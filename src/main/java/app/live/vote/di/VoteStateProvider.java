/*
 * Creates the VoteContext that the other vote factories request through Provider<VoteContext>. It
 * has no dependencies, so the static PatchProxy checks receive only the module. Each unpatched
 * call constructs a new VoteContext in this class.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import dagger.internal.Factory;

public final class VoteStateProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VoteStateProvider create(VoteModule module) {
        return new VoteStateProvider(module);
    }

    public VoteStateProvider(VoteModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30098);
        if (proxy.isSupported) {
            return (VoteContext) proxy.result;
        }
        VoteModule module = this.module;
        // Static check with only the module; a supported result is returned without the null
        // check.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 30101);
        if (factoryProxy.isSupported) {
            return (VoteContext) factoryProxy.result;
        }
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 30099);
        if (provideProxy.isSupported) {
            return (VoteContext) provideProxy.result;
        }
        VoteContext voteContext;
        // Module-level check with an empty argument array, because construction needs no inputs.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[0], module, VoteModule.changeQuickRedirect, false,
                30090);
        if (moduleProxy.isSupported) {
            voteContext = (VoteContext) moduleProxy.result;
        } else {
            // New instance on every unpatched call; no reference to it is kept here.
            voteContext = new VoteContext();
        }
        // Non-null check applied to both the constructed context and the module-level patch
        // result.
        CoroutineUtils.checkNotNull(voteContext, "Cannot return null from a non-@Nullable @Provides method");
        return voteContext;
    }
}
