/*
 * Base presenter that keeps the view it drives, mirrored in ValueHolder's value, and forwards
 * lifecycle binding to that view so that Rx subscriptions end with the host page. Both binders and
 * logError depend on fields set in the constructor. After detachView clears the view, the binders
 * throw a NullPointerException unless a patch answers the call.
 */
package app.pk.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.rx.AutoDisposeHelper.LifecycleConverter;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.logging.LogUtils;
import app.ui.picker.ValueHolder;

public abstract class BasePresenter2<V extends BaseView> extends ValueHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String tag;
    public final LinkCrossRoomDataHolder helper;
    public V view;

    public BasePresenter2(V view) {
        // The tag is the runtime subclass's simple name, and logError uses it as the log tag.
        tag = getClass().getSimpleName();
        helper = LinkCrossRoomDataHolder.getInstance();
        this.view = view;
        // value mirrors view so that ValueHolder users see the same object; detachView clears both
        // together.
        value = view;
    }

    public <S> LifecycleConverter<S> bindToLifecycle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14402);
        if (result.isSupported) {
            return (LifecycleConverter) result.result;
        }
        return view.bindLifecycle();
    }

    public <R> LifecycleConverter<R> bindUntilDestroy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14403);
        if (result.isSupported) {
            return (LifecycleConverter) result.result;
        }
        return view.bindUntilDestroyView();
    }

    public void logError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14404).isSupported) {
            return;
        }
        LogUtils.printStackTrace(6, tag, e.getStackTrace());
    }

    public void detachView() {
        view = null;
        value = null;
    }
}
