/*
 * Keeps a viewCreated flag in step with the fragment lifecycle on top of the MVP base fragment.
 * The flag turns true only in onViewCreated and goes back to false in onCreate, onDestroyView and
 * onDestroy, so other code can ask whether a view exists right now. Each override first calls
 * PatchProxy with its own id, and when the result is supported it returns at once, so neither the
 * super call nor the flag update runs.
 */
package app.config.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.mvp.BasePresenter;
import app.mvp.BaseMvpFragment;
import app.mvp.BaseView;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False between onDestroyView and the next onViewCreated, so it marks whether the current view
     * can be touched.
     */
    public boolean viewCreated;
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 129654).isSupported) {
            return;
        }
        super.onCreate(bundle);
        this.viewCreated = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129656).isSupported) {
            return;
        }
        super.onDestroy();
        this.viewCreated = false;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129658).isSupported) {
            return;
        }
        super.onDestroyView();
        this.viewCreated = false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129655).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129653).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 129657).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // Set after super returns, so the flag is true only once the base class has finished its
        // own view setup.
        this.viewCreated = true;
    }
}
