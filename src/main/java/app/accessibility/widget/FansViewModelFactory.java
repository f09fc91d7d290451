/*
 * Creates the AutoLightListLoader that CyvaLiaFragment requests through ViewModelProvider.
 */
package app.accessibility.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.fanslist.AutoLightListLoader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FansViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment argument is accepted but not stored.
     */
    public FansViewModelFactory(CyvaLiaFragment cyvaLiaFragment) {

    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aClass}, this, changeQuickRedirect, false, 33850);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Returns a loader whatever class is requested, so asking this factory for any other
        // ViewModel type fails with a ClassCastException at the caller.
        return (T) new AutoLightListLoader();
    }
}
