package app.live.fans.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * An on-screen gesture tip: a Lottie animation with a line of text under it. Subclasses size the
 * animation (AnimTextView) or take over touches and playback (SlideTipView).
 */
public class AnimBaseView extends LinearLayout {

    /** A tap on the tip. */
    public interface ClickListener {
        void onClick();
    }

    /** The end of the tip's animation. */
    public interface Listener {
        void onAnimationEnd();
    }

    /** Fade duration of show and hide; callers remove a hidden tip after it. */
    private static final long FADE_DURATION = 300L;

    public LottieAnimationView animationView;
    public TextView textView;
    /** The offline resource url now shown (AnimTextView). */
    public String currentResource;
    /** The asset animation now set (playAnimation). */
    public String animationPath;

    private ClickListener clickListener;

    public AnimBaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        animationView = new LottieAnimationView(context);
        addView(animationView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    /**
     * Plays the asset animation at path, its images read from imgFolder, looping. The same path
     * again is a no-op.
     */
    public void playAnimation(String path, String imgFolder) {
        if (animationView == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(imgFolder)) {
            return;
        }
        if (path.equals(animationPath)) {
            return;
        }
        animationPath = path;
        animationView.setAnimation(path);
        animationView.setImageAssetsFolder(imgFolder);
        animationView.loop(true);
        animationView.playAnimation();
    }

    /** The tip's Lottie json from the assets, with its images folder. */
    public void setLottieJson(String json, String imgFolder) {
        playAnimation(json, imgFolder);
    }

    public void setDestText(String text) {
        textView.setText(text);
    }

    /** A dark shade from the bottom edge up, so the white text reads over the picture. */
    public void applyBottomGradient() {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x80000000, Color.TRANSPARENT}));
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void show() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    public void hide() {
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }).start();
    }

    /** Stops the animation and drops the listeners; the view is not used after this. */
    public void release() {
        animate().cancel();
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.removeAllAnimatorListeners();
        }
        clickListener = null;
    }
}
