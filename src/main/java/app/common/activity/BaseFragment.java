/*
 * Fragment base that records where it is in its lifecycle in three public flags and holds one
 * CompositeDisposable for subscriptions. onCreate resets all three flags, onResume and onPause
 * toggle resumed, onViewCreated and onDestroyView toggle viewCreated, and onDestroy sets destroyed
 * and clears the subscriptions. The LifecycleInfo methods return null or false.
 */
package app.common.activity;

import android.os.Bundle;
import android.view.View;

import com.bytedance.ies.uikit.base.AbsFragment;

import app.ui.util.StatusBarHelper;
import app.common.util.LocalTestUtils;
import g.a.a.n.a.lifecycle.LifecycleInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BaseFragment extends AbsFragment implements LifecycleInfo {

    public boolean resumed = false;

    public boolean viewCreated = false;

    public boolean destroyed = false;

    /**
     * Cleared rather than disposed in onDestroy: every Disposable added so far is disposed there,
     * but the container itself stays usable, so a later addDisposable is still accepted and held.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
        viewCreated = false;
        destroyed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // The status bar is adjusted on every resume, but only while LocalTestUtils.isLocalTest2()
        // reports true.
        if (LocalTestUtils.isLocalTest2()) {
            StatusBarHelper.adjust(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        destroyed = true;
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }
    @Override
    public Map<String, Object> getArgs() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public boolean isSilent() {
        return false;
    }
}
