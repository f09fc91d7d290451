/*
 * Supplies, on each get(), a pair of the held fragment and the support fragment manager of the
 * activity that fragment is currently attached to.
 */
package app.live.interaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.fragment.app.FragmentManager;

import app.common.util.ValueProvider;

import kotlin.Pair;

public class FragmentManagerProvider implements ValueProvider<Pair<InteractionFragmentBase, FragmentManager>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InteractionFragmentBase fragment;

    public FragmentManagerProvider(InteractionFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public Pair<InteractionFragmentBase, FragmentManager> get() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 41806);
        // The manager is looked up again on every call through getActivity(), so get() needs the
        // fragment to be attached; a detached fragment returns a null activity here and the call
        // throws.
        return proxy.isSupported ? (Pair) proxy.result : new Pair<>(this.fragment, this.fragment.getActivity().getSupportFragmentManager());
    }
}
