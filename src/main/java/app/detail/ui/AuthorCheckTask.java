package app.detail.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment.FragmentOwner;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.core.common.aweme.module.slide.SlideState;

/**
 * Checks the shown aweme only while the fragment is attached and its activity is still running.
 */
public class AuthorCheckTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FragmentOwner owner;

    public AuthorCheckTask(FragmentOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132232).isSupported) {
            return;
        }
        // getActivity can be null if the fragment detaches between these two calls.
        if (this.owner.fragment.isAdded() && !this.owner.fragment.getActivity().isFinishing()) {
            DetailFragment fragment = this.owner.fragment;
            Aweme aweme = fragment.aweme;
            if (aweme != null) {
                SlideState slideState = fragment.slideState;
                // The return value is unused; only the null check below has an effect.
                aweme.getAuthor();
                // The slide state must be present once an aweme is shown
                if (slideState == null) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
