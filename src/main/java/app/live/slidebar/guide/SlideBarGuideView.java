/*
 * Guide overlay for the slide bar: a linear layout that inflates a line and three red dots and
 * starts one animation per dot as soon as it is built. setTargetPosition moves the line vertically
 * through its top margin. The show and hide durations are both fixed at 320.
 */
package app.live.slidebar.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlideBarGuideView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public View lineView;
    public View redDot1;
    public View redDot2;
    public View redDot3;

    public SlideBarGuideView(Context context) {
        super(context);
        // If a patch handles construction, this body does not run, so the view fields are not
        // assigned here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69177).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_hiboard_slidebar_guide, this);
        lineView = findViewById(R.id.line);
        redDot1 = findViewById(R.id.red_dot_1);
        redDot2 = findViewById(R.id.red_dot_2);
        redDot3 = findViewById(R.id.red_dot_3);

        // Runs after the findViewById calls because startAnim dereferences all three dots.
        startAnim();
    }

    public View getView() {
        return this;
    }

    public void setTargetPosition(int y) {
        if (PatchProxy.proxy(new Object[]{y}, this, changeQuickRedirect, false, 69176).isSupported) {
            return;
        }
        View lineView = this.lineView;
        // The margin changes only when the line exists and has margin-capable layout params;
        // otherwise the call does nothing. For example, y of 48 sets topMargin to 48.
        if (lineView != null && lineView.getLayoutParams() != null && (lineView.getLayoutParams() instanceof MarginLayoutParams)) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) this.lineView.getLayoutParams();
            layoutParams.topMargin = y;
            // Setting the params again makes the layout apply the new margin.
            this.lineView.setLayoutParams(layoutParams);
        }
    }

    void startAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69175).isSupported) {
            return;
        }
        // Clearing first stops any running animation, so a repeated call restarts all three from
        // the beginning.
        redDot1.clearAnimation();
        redDot2.clearAnimation();
        redDot3.clearAnimation();

        // Each dot loads its own animation resource.
        redDot1.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_hiboard_slide_bar_guide_red_dot_1));
        redDot2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_hiboard_slide_bar_guide_red_dot_2));
        redDot3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_hiboard_slide_bar_guide_red_dot_3));
    }

    public long getShowDuration() {
        return 320;
    }

    public long getHideDuration() {
        return 320;
    }

}
