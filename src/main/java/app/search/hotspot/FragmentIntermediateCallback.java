/*
 * Connects the intermediate search view's callback to one search fragment, given at construction.
 */
package app.search.hotspot;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.search.ui.BaseDiscoveryAndSearchFragment;
import com.ss.android.ugc.aweme.search.ui.SearchIntermediateView;

public class FragmentIntermediateCallback implements SearchIntermediateView.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once in the constructor, so this callback stays bound to that fragment for its
     * whole lifetime.
     */
    public final BaseDiscoveryAndSearchFragment fragment;

    public FragmentIntermediateCallback(BaseDiscoveryAndSearchFragment baseDiscoveryAndSearchFragment) {
        this.fragment = baseDiscoveryAndSearchFragment;
    }
}
