/*
 * Abstract fragment base that builds no view of its own, since onCreateView returns null, and
 * serves as a WeakHandler message target for its subclasses.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsFragment;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseFragment extends AbsFragment implements WeakHandler.IHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Callbacks that a host sets on the public listener field to hear about retry, page selection
     * and refresh.
     */
    public interface Listener {

        void onRetry();

        void onPageSelected(int position);

        void onRefresh();
    }

}
