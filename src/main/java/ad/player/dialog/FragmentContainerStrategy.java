/*
 * Tells the Rifle container where to render for AdCommentDialog. The context is the fragment's
 * current context, and the container view is its webUrlContainer. Both are read when asked, so the
 * context is null while the fragment is detached and the view is null before onViewCreated.
 * loadWebUrl creates this strategy during bindData, after the views exist.
 */
package ad.player.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.ies.android.rifle.container.ContainerViewStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FragmentContainerStrategy extends ContainerViewStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdCommentDialog fragment;

    public FragmentContainerStrategy(AdCommentDialog adCommentDialogFragment) {
        this.fragment = adCommentDialogFragment;
    }

    @Override
    public Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129368);
        return result.isSupported ? (Context) result.result : this.fragment.getContext();
    }

    @Override
    public ViewGroup getContainerView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129367);
        return result.isSupported ? (ViewGroup) result.result : this.fragment.webUrlContainer;
    }
}
