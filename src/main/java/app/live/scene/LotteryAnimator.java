/*
 * Contract for starting an animation on a Lottie view from JSON data.
 */
package app.live.scene;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONObject;

public interface LotteryAnimator {
    void startLotteryAnimation(JSONObject data, LottieAnimationView animationView);
}
