/*
 * Receives a loaded Lottie composition for an image card. It stores the composition in the static
 * field shared by all FeedImageViewHolder instances, then sets it on this holder's follow view.
 */
package app.feed.lifecycle;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;

public class CompositionListener implements LottieListener<LottieComposition> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedImageViewHolder holder;

    public CompositionListener(FeedImageViewHolder feedImageViewHolder) {
        this.holder = feedImageViewHolder;
    }

    @Override
    public void onResult(LottieComposition lottieComposition) {
        if (PatchProxy.proxy(new Object[]{lottieComposition}, this, changeQuickRedirect, false, 132804).isSupported) {
            return;
        }
        // Stored before it is applied, so the shared field holds the most recently loaded
        // composition.
        FeedImageViewHolder.composition = lottieComposition;
        this.holder.mFollowView.setComposition(lottieComposition);
    }
}
