/*
 * A Runnable that acts only while the owner's detail fragment is still added and its activity is
 * not finishing. When the fragment shows an aweme, it reads the author and throws
 * NullPointerException if slideState is missing. If no aweme is set, it does nothing.
 */
package app.detail.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import shared.app.module.feature.main.slide.SlideState;

public class AuthorCheckTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DetailFragment.Listener owner;

    public AuthorCheckTask(DetailFragment.Listener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132232).isSupported) {
            return;
        }
        // isAdded is tested first, so getActivity is read only while the fragment is attached.
        if (this.owner.detailFragment.isAdded() && !this.owner.detailFragment.getActivity().isFinishing()) {
            DetailFragment fragment = this.owner.detailFragment;
            Aweme aweme = fragment.aweme;
            if (aweme != null) {
                SlideState slideState = fragment.slideState;
                aweme.getAuthor();
                // The slide state must be present once an aweme is shown
                if (slideState == null) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
