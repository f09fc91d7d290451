package app.detail.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;

import app.core.common.aweme.module.feed.host.FragmentHost;

/**
 * Adapts a DetailFragment to FragmentHost; it only keeps the fragment reference.
 */
public class DetailFragmentBinder implements FragmentHost {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DetailFragment fragment;

    public DetailFragmentBinder(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
