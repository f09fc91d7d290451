/*
 * Builds view models for a ViewModelProvider and knows only RoomStatViewModel.
 */
package app.fanslist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.viewmodel.RoomStatViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modelClass}, this, changeQuickRedirect, false, 86564);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Passes when the requested class is RoomStatViewModel or one of its supertypes, such as
        // ViewModel itself; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(RoomStatViewModel.class)) {
            return (T) new RoomStatViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
