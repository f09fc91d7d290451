/*
 * Custom frame layout that shows an avatar image between two pulse views and animates those views
 * as a staggered pair. The constructor inflates the layout, looks up the views and builds both
 * animations, attaching a listener that hides each view when its animation ends. startAnimation
 * shows both views and runs the animations, and onDetachedFromWindow cancels them. When PatchProxy
 * reports a call as supported, the method returns before its own body runs.
 */
package g.a.a.b.a.q.pkrandom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;

public class PkRandomView2 extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View anim1;
    public View anim2;
    public ImageView headImage;
    public Animation firstAnim;
    public Animation secondAnim;

    public PkRandomView2(Context context) {
        super(context);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19542).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_item_pk_random_dialog, this);
        this.anim1 = findViewById(R.id.anim1);
        this.anim2 = findViewById(R.id.anim2);
        this.headImage = findViewById(R.id.head);
        // Each loadAnimation call yields a separate Animation, so the two views can carry
        // different start offsets and listeners.
        this.firstAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_pk_random_pk_avatar);
        this.firstAnim.setDuration(1300);
        // A repeat count of 1 means two passes, so each pulse runs two 1300 ms passes before its
        // end listener fires.
        this.firstAnim.setRepeatCount(1);
        this.firstAnim.setInterpolator(new LinearInterpolator());
        this.firstAnim.setAnimationListener(new FirstAnimListener(this));
        this.secondAnim = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_pk_random_pk_avatar);
        this.secondAnim.setDuration(1300);
        // The two animations differ only in this 700 ms start offset and in their listeners, which
        // staggers the second pulse behind the first.
        this.secondAnim.setStartOffset(700);
        this.secondAnim.setRepeatCount(1);
        this.secondAnim.setInterpolator(new LinearInterpolator());
        this.secondAnim.setAnimationListener(new SecondAnimListener(this));
    }

    /** Shows the anchor's avatar in the centre of the two pulses. */
    public void setAvatar(ImageModel avatar) {
        ImageLoader.showModel(headImage, avatar);
    }

    /** Shows both pulse views and starts their animations; each listener hides its view at the end. */
    public void startAnimation() {
        // Visibility is restored first because the end listeners leave both views INVISIBLE after
        // a previous run.
        anim1.setVisibility(View.VISIBLE);
        anim2.setVisibility(View.VISIBLE);
        anim1.startAnimation(firstAnim);
        anim2.startAnimation(secondAnim);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19544).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The null checks cover a constructor that returned before loading the animations.
        Animation animation = this.firstAnim;
        if (animation != null) {
            animation.cancel();
        }
        Animation animation2 = this.secondAnim;
        if (animation2 != null) {
            animation2.cancel();
        }
    }
}
