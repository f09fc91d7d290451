/*
 * Base fragment for a page shown inside an InteractPageView host, paired with a presenter of type
 * T. Subclasses supply a title and a dim amount, and they may override the left, right and content
 * views, which default to null. hostView must be assigned before either binder runs, because both
 * build their AutoDispose converter from the host's lifecycle owner.
 */
package app.pk.base;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.activity.BaseFragment;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.ui.picker.ItemMarker;

public abstract class BaseView<T extends BasePresenter2> extends BaseFragment implements ItemMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String className = getClass().getName();
    public T presenter;
    public InteractPageView hostView;
    public final LinkCrossRoomDataHolder rxHelper = LinkCrossRoomDataHolder.getInstance();
    public boolean fillContent = true;

    public ViewGroup.LayoutParams getOutLayoutParams() {
        // By default the page fills its parent in both dimensions.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getLeftView() {
        return null;
    }

    public View getRightView() {
        return null;
    }

    public ViewGroup getContentContainer() {
        return null;
    }

    public abstract String getTitle();

    public abstract float getDimAmount();

    public <S> LifecycleConverter<S> bindLifecycle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14405);
        if (result.isSupported) {
            return (LifecycleConverter) result.result;
        }
        // Binds to the host's lifecycle owner rather than to this fragment's own lifecycle.
        return AutoDisposeHelper.bind(hostView.getLifecycleOwner());
    }

    /**
     * Disposes at ON_DESTROY of the host's lifecycle owner.
     */
    public <R> LifecycleConverter<R> bindUntilDestroyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14406);
        if (result.isSupported) {
            return (LifecycleConverter) result.result;
        }
        // Built the same way as bindLifecycle, from the same host lifecycle owner.
        return AutoDisposeHelper.bind(hostView.getLifecycleOwner());
    }
}
