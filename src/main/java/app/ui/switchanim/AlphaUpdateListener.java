/*
 * Animator listener that copies each animated int into the image view's alpha on every frame,
 * giving a fade of the image inside the switch view.
 */
package app.ui.switchanim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.bytedance.thanos.ui.view.SwitchView;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SwitchView switchView;

    public final ImageView imageView;

    public AlphaUpdateListener(SwitchView switchView, ImageView imageView) {
        this.switchView = switchView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, such as those from ValueAnimator.ofInt, or
        // this cast throws; ImageView.setAlpha(int) takes 0 to 255.
        int alpha = (int) animation.getAnimatedValue();
        imageView.setAlpha(alpha);
    }
}
