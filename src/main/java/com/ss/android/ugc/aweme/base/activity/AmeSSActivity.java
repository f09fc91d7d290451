package com.ss.android.ugc.aweme.base.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.ugc.aweme.analysis.Analysis;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.MobClick;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.car.status.ScreenUtils2;
import app.flavor.LegoRegistry;
import app.log2.EventLogger;

/**
 * Base of the app's activities: it hooks each one into the lego view pools, scales its resources
 * to the car screen's design width, knows whether it is in front, tells the registered touch
 * listeners of every touch, reports the page's stay time and picks the transition animation.
 */
public class AmeSSActivity extends AppCompatActivity {

    /** Told of each touch that starts on any AmeSSActivity (idle-time tasks are pushed back). */
    public interface UserTouchActionListener {
        void onUserTouchAction();
    }

    private static final List<UserTouchActionListener> userTouchActionListeners = new CopyOnWriteArrayList<>();

    public static void registerUserTouchActionListener(UserTouchActionListener listener) {
        if (listener != null && !userTouchActionListeners.contains(listener)) {
            userTouchActionListeners.add(listener);
        }
    }

    public static void removeUserTouchActionListener(UserTouchActionListener listener) {
        userTouchActionListeners.remove(listener);
    }

    /** Design width in dp of the Bux06/Bux07 splash. */
    private static final int BUX06_SPLASH_DESIGN_WIDTH = 1500;

    /** 1: the activity opens and closes without a transition animation. Set before onCreate. */
    protected int mActivityAnimType = 0;

    /** Set by the Bux06/Bux07 splash: its resources are scaled to a fixed design width. */
    protected boolean densityForBux06Splash = false;

    private boolean isFront = false;
    private boolean isActive = false;
    private long resumeTime = -1L;

    /** Whether onCreate registers this activity with the lego view pools. */
    public boolean enableInitHook() {
        return true;
    }

    /** Whether the page's stay time is reported when it is left. */
    public boolean enableMobClick() {
        return true;
    }

    /** Whether getResources scales the density to the design width; false for activities that do it themselves. */
    public boolean useCommonAutoConvertDensity() {
        return true;
    }

    /** Whether the activity fades in and out. */
    public boolean useFadeAnimation() {
        return false;
    }

    /** Flags of the default registrations that a subclass changes; 0 keeps the defaults. */
    public int configDefaultRigsterFlags() {
        return 0;
    }

    /** What the stay-time report names for this page; null reports nothing. */
    public Analysis getAnalysis() {
        return null;
    }

    /** True between onResume and onPause. */
    public boolean isFront() {
        return isFront;
    }

    /** True between onStart and onStop: dialogs may be shown. */
    public boolean isActive() {
        return isActive;
    }

    /** Whether the activity's views may still be touched: it is neither finishing nor destroyed. */
    public boolean isViewValid() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (enableInitHook()) {
            LegoRegistry.INSTANCE.cacheActivity(this);
        }
        super.onCreate(savedInstanceState);
        applyTransition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        if (enableMobClick() && resumeTime >= 0) {
            long stayTime = SystemClock.elapsedRealtime() - resumeTime;
            Analysis analysis = getAnalysis();
            if (analysis != null) {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("duration", stayTime);
                } catch (JSONException ignored) {
                }
                EventLogger.onEvent(MobClick.obtain().setEventName("stay_time")
                        .setLabelName(analysis.getLabelName())
                        .setValue(String.valueOf(analysis.getValue()))
                        .setExtValueLong(analysis.getExt_value())
                        .setJsonObject(extra));
            }
        }
        resumeTime = -1L;
    }

    @Override
    public void finish() {
        super.finish();
        applyTransition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (UserTouchActionListener listener : userTouchActionListeners) {
                listener.onUserTouchAction();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Only on the main thread, and only once the application (which the design width reads)
        // is set.
        if (useCommonAutoConvertDensity() && Looper.getMainLooper().getThread() == Thread.currentThread()
                && AwemeApplication.getApplication() != null) {
            int designWidth = densityForBux06Splash ? BUX06_SPLASH_DESIGN_WIDTH : ScreenUtils2.getTargetDp();
            convertDensity(resources.getDisplayMetrics(), designWidth);
        }
        return resources;
    }

    /** Makes the screen's longer side (its width on a car screen) designWidth dp wide. */
    private static void convertDensity(DisplayMetrics metrics, int designWidth) {
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float width = Math.max(system.widthPixels, system.heightPixels);
        float density = width / designWidth;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        metrics.density = density;
        metrics.densityDpi = (int) (160 * density);
        metrics.scaledDensity = density * fontScale;
    }

    private void applyTransition() {
        if (mActivityAnimType == 1) {
            overridePendingTransition(0, 0);
        } else if (useFadeAnimation()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
