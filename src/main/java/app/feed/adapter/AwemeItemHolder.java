/*
 * Item holder for Aweme data. It fixes BaseItemHolder's type parameter and gives each holder its
 * own AnimationListener instance, whose start and stop callbacks a PatchProxy patch can take over.
 */
package app.feed.adapter;

import android.view.View;

import app.feed.types.ui.anim.AnimationListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public abstract class AwemeItemHolder extends BaseItemHolder<Aweme> {
    /**
     * Field initializers, including listener, run after super(itemView) returns, so each holder
     * has its own listener once construction completes.
     */
    public AwemeItemHolder(View itemView) {
        super(itemView);
    }

    // Callbacks only expose the patch hook; they do nothing otherwise.
    public AnimationListener listener = new AnimationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onAnimationStop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131761).isSupported) {
                return;
            }
        }

        public void onAnimationStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131762).isSupported) {
                return;
            }
        }
    };

}
