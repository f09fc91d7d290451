/*
 * Creates the service-package VoteViewModel, which takes no dependencies. With no providers to
 * pass, both static PatchProxy checks receive only the module, and the module-level check receives
 * no arguments. Each unpatched call constructs a new instance in this class; VoteComponentProvider
 * and VoteServiceProvider take this type through providers.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.vote.service.VoteViewModel;
import dagger.internal.Factory;

public final class VoteRepoProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VoteRepoProvider create(VoteModule module) {
        return new VoteRepoProvider(module);
    }

    public VoteRepoProvider(VoteModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30118);
        if (proxy.isSupported) {
            return (VoteViewModel) proxy.result;
        }
        VoteModule module = this.module;
        // Static check with only the module; a supported result is returned without the null
        // check.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 30119);
        if (factoryProxy.isSupported) {
            return (VoteViewModel) factoryProxy.result;
        }
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 30120);
        if (provideProxy.isSupported) {
            return (VoteViewModel) provideProxy.result;
        }
        VoteViewModel repo;
        // Module-level check takes an empty argument array because the object needs no inputs.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[0], module, VoteModule.changeQuickRedirect, false,
                30091);
        if (moduleProxy.isSupported) {
            repo = (VoteViewModel) moduleProxy.result;
        } else {
            // A new instance on every unpatched call; this class keeps no reference to it between
            // calls.
            repo = new VoteViewModel();
        }
        CoroutineUtils.checkNotNull(repo, "Cannot return null from a non-@Nullable @Provides method");
        return repo;
    }
}
