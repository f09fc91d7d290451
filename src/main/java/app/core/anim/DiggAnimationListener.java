package app.core.anim;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.ss.android.ugc.aweme.common.widget.DiggLayout;

/**
 * Ends one flying heart of a double-tap like: when its animation is over, the heart view leaves
 * the layout (posted, not inside the animation callback) and goes back to the layout's cache for
 * the next heart.
 */
public class DiggAnimationListener implements Animation.AnimationListener {
    public final DiggLayout layout;
    public final ImageView likeView;

    public DiggAnimationListener(DiggLayout layout, ImageView likeView) {
        this.layout = layout;
        this.likeView = likeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.post(() -> {
            layout.removeView(likeView);
            layout.cachedViews.offer(likeView);
        });
    }
}
