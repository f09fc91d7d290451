/*
 * Abstract activity base that registers one login component and exposes it through
 * getLoginComponent. setTheme swallows any exception from the superclass, and onResume and onPause
 * only delegate to the superclass unless a patch takes them over.
 */
package app.feed.types;

import android.util.SparseArray;

import app.core2.arch.component.ActivityComponent;
import app.core2.arch.component.BaseComponentActivity;
import app.feed.types.component.LoginComponent;
import app.model2.Marker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.component.LoginActivityComponent;

public abstract class LoginBaseActivity extends BaseComponentActivity implements Marker {
    /**
     * Null until registerComponents runs; getLoginComponent returns it as is.
     */
    public LoginComponent mLoginComponent;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setTheme(int paramInt) {
        // When a patch handles setTheme, the superclass is never called.
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false, 127959).isSupported) {
            return;
        }
        try {
            super.setTheme(paramInt);
            return;
        } catch (Exception exception) {
            // a theme that cannot be applied is ignored
            return;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127961).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127962).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public SparseArray<ActivityComponent> registerComponents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127960);
        if (result.isSupported)
            return (SparseArray<ActivityComponent>) result.result;
        SparseArray<ActivityComponent> sparseArray = new SparseArray();
        // Each call creates a new LoginActivityComponent and replaces the field, so
        // getLoginComponent returns the one from the latest registration.
        this.mLoginComponent = new LoginActivityComponent();
        // The cast holds because the field was just assigned a LoginActivityComponent; it is keyed
        // by PageIds.firstId, which is 3.
        sparseArray.put(PageIds.firstId, (LoginActivityComponent) this.mLoginComponent);
        return sparseArray;
    }

    public LoginComponent getLoginComponent() {
        return this.mLoginComponent;
    }
}
