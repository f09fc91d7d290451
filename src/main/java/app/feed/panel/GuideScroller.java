/*
 * Plays a guide animation that fake-drags the pager by 30% of the screen height over 800 ms while
 * fading in a lazily inflated hint view. It then holds for 500 ms, hides the hint and ends the
 * drag. It runs as a Runnable re-posted to the main-thread handler, and startTime sets its phase:
 * zero means begin, otherwise elapsed time picks animate, wait or finish. After the first play it
 * resets and replays after 2 s, so the guide shows twice in all.
 */
package app.feed.panel;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.UIUtils;

public final class GuideScroller implements Runnable {

    public static final String TAG = GuideScroller.class.getSimpleName();
    public final Handler handler;
    public final ViewPager2 viewPager;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public float lastOffset;
    public int scrollDistance;
    /**
     * animation start time
     */
    public long startTime;
    public ViewStub hintStub;
    public View hintView;
    /**
     * Replays already scheduled; only one is allowed.
     */
    public int playCount;

    public GuideScroller(ViewPager2 viewPager, ViewStub stub) {
        this.viewPager = viewPager;
        handler = new Handler(Looper.getMainLooper());
        hintStub = stub;
    }

    public final View getHintView() {
        if (hintView == null) {
            hintView = hintStub.inflate();
        }
        return hintView;
    }

    public void setHintOffset(float offset) {
        if (hintView != null) {
            hintView.setTranslationY(offset);
        }
    }

    @Override
    public void run() {
        // With no pager children the runnable is not re-posted, so the caller must post it again.
        if (viewPager.getChildCount() <= 0) {
            return;
        }
        if (startTime == 0) {
            getHintView();
            begin();
            handler.post(this);
            getHintView().setVisibility(View.VISIBLE);
        } else {
            long elapsedTime = SystemClock.uptimeMillis() - startTime;
            final long animationDuration = 800L;
            if (elapsedTime < animationDuration) {
                scroll(startTime, scrollDistance);
                handler.post(this);
            } else if (elapsedTime < animationDuration + 500) {
                //wait 0.5s
                handler.post(this);
            } else {
                getHintView().setVisibility(View.GONE);
                end();
                if (playCount < 1) {
                    lastOffset = 0;
                    scrollDistance = 0;
                    startTime = 0;
                    playCount++;
                    //delay 2s
                    handler.postDelayed(this, 2000);
                }
            }
        }

        // Alpha fades in over the first 300 ms and out from 1000 to 1300 ms, e.g. 0.5 at both 150
        // ms and 1150 ms.
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (elapsed <= 300) {
            getHintView().setAlpha(elapsed * 1f / 300);
        } else if (elapsed >= 1000 && elapsed <= 1300) {
            getHintView().setAlpha((1300 - elapsed) * 1f / 300);
        }
    }

    private void begin() {
        startTime = SystemClock.uptimeMillis();
        scrollDistance = (int) (UIUtils.getScreenHeight(viewPager.getContext()) * 0.3f);
        // Starts a fake drag unless one is already under way.
        if (!viewPager.isFakeDragging()) {
            viewPager.beginFakeDrag();
        }
    }

    private void scroll(long time, int distance) {
        if (viewPager.isFakeDragging()) {
            long offsetTime = SystemClock.uptimeMillis();
            float lastOffset = this.lastOffset;
            // Interpolated distance so far, e.g. at 400 ms of 800 on a 2000 px screen, 0.5 of 600
            // px gives 300 px. The pager is dragged only by the negative change since the previous
            // frame.
            this.lastOffset = interpolator.getInterpolation((offsetTime - time) * 1.0f / 800) * distance;
            float dragOffset = lastOffset - this.lastOffset;
            // drag the pager by the offset along its orientation
            viewPager.fakeDragBy(dragOffset);
        }
    }

    private void end() {
        if (viewPager.isFakeDragging()) {
            viewPager.endFakeDrag();
        }
    }

}
