package app.detail.ui;

import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;


/**
 * The detail page's listener for the end of a sideways fling; it only keeps the fragment reference.
 */
public class DetailFragmentBinder implements SlideSwitchLayout.OnFlingEndListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DetailFragment fragment;

    public DetailFragmentBinder(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
