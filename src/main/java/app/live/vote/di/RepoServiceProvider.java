/*
 * Dagger factory that builds the vote panel's VoteViewModel around a repository of type
 * app.live.vote.service.VoteViewModel; the two classes share a simple name, and the import refers
 * to the service one. get() walks Robust patch points in order and returns the first patched
 * result. The repository is fetched from repoProvider only after the first two points decline.
 * Without any patch, it wraps the fetched repository in a new panel VoteViewModel on every call.
 */
package app.live.vote.di;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import app.live.vote.service.VoteViewModel;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class RepoServiceProvider implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final VoteModule module;
    /**
     * Resolved at most once per get().
     */
    public final Provider<VoteViewModel> repoProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static RepoServiceProvider create(
            VoteModule module, Provider<VoteViewModel> repoProvider) {
        return new RepoServiceProvider(module, repoProvider);
    }

    public RepoServiceProvider(
            VoteModule module, Provider<VoteViewModel> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    @Override
    public Object get() {
        PatchProxyResult patchProxyResult30132 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30132);
        app.live.vote.panel.VoteViewModel result = null;
        if (patchProxyResult30132.isSupported) {
            result = (app.live.vote.panel.VoteViewModel) patchProxyResult30132.result;
        } else {
            VoteModule objDefaultVoteModule = module;
            Provider<VoteViewModel> repoProvider = this.repoProvider;
            // This static hook receives the unresolved provider, so a patch here avoids calling
            // repoProvider.get().
            PatchProxyResult patchProxyResult30130 = PatchProxy.proxy(new Object[]{objDefaultVoteModule, repoProvider}, null, changeQuickRedirect, true, 30130);
            if (patchProxyResult30130.isSupported) {
                result = (app.live.vote.panel.VoteViewModel) patchProxyResult30130.result;
            } else {
                VoteViewModel repo = repoProvider.get();
                // This hook receives the resolved repository instead of the provider.
                PatchProxyResult patchProxyResult30131 = PatchProxy.proxy(new Object[]{objDefaultVoteModule, repo}, null, changeQuickRedirect, true, 30131);
                if (patchProxyResult30131.isSupported) {
                    result = (app.live.vote.panel.VoteViewModel) patchProxyResult30131.result;
                } else {
                    // A null module throws NullPointerException, after the repository has already
                    // been fetched.
                    if (objDefaultVoteModule == null) {
                        throw null;
                    }
                    PatchProxyResult patchProxyResult30096 = PatchProxy.proxy(new Object[]{repo}, objDefaultVoteModule, VoteModule.changeQuickRedirect, false, 30096);
                    if (patchProxyResult30096.isSupported) {
                        result = (app.live.vote.panel.VoteViewModel) patchProxyResult30096.result;
                    } else {
                        // This fails when repoProvider returned null, naming the parameter repo.
                        Intrinsics.checkNotNullParameter(repo, "repo");

                        result = new app.live.vote.panel.VoteViewModel(repo);
                    }
                    // Only the module-level outcomes reach this check; outer patch results are
                    // returned unchecked.
                    CoroutineUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
                }
            }

        }
        return result;
    }
}
