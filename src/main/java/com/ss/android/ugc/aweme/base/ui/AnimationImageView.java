package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie animation view that also loads an animation from the assets together with the assets
 * folder of its images.
 */
public class AnimationImageView extends LottieAnimationView {

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the animation file {@code animationName} from the assets, with its images read from the
     * assets folder {@code imageFolder}, and plays it.
     */
    public void loadAnimation(String animationName, String imageFolder) {
        setImageAssetsFolder(imageFolder);
        setAnimation(animationName);
        playAnimation();
    }
}
