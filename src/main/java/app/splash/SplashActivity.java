/*
 * Runs a splash screen that starts CarPlayMainActivity once and then finishes itself. onCreate
 * either forwards at once when the activity is not the task root, or shows the layout and builds a
 * WeakHandler. onResume then starts the launch. On the Bux06 and Bux07 flavors without
 * skipSplashDelay, it does so through a 500 ms delayed message that comes back through handleMsg;
 * otherwise it calls launchMain directly. Each method first offers its call to the patch proxy and
 * returns early when a patch handles it.
 */
package app.splash;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.NougatApplicationPatch;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import app.ads.flavor.PlatformFlavor;

public class SplashActivity extends AmeSSActivity implements WeakHandler.IHandler {
	public static ChangeQuickRedirect changeQuickRedirect;
    public WeakHandler handler;

    /**
     * Stays true until the first onResume claims the launch, so later resumes do not schedule it
     * again.
     */
    public boolean pendingLaunch = true;
    /**
     * Set by launchMain before it starts the main activity, so every later call returns at once.
     */
    public boolean launched = false;

    public boolean mobClickEnabled = false;

    @Override
	public boolean enableInitHook() {
		return false;
	}

	@Override
    public boolean enableMobClick() {
        return mobClickEnabled;
    }

    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140492);
        if (result.isSupported) {
			return (Resources) result.result;
		}
        // For the Bux06 and Bux07 flavors, sets the inherited densityForBux06Splash flag on every
        // call before delegating to the base class.
        if (PlatformFlavor.isBux06() || PlatformFlavor.isBux07()) {
            densityForBux06Splash = true;
        }

        return super.getResources();
    }

    @Override
    public void handleMsg(Message message) {
		if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 140491).isSupported) {
			return;
		}
        launchMain(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 140488).isSupported) {
			return;
		}
        Logger.i("SplashActivity", "onCreate");
        NougatApplicationPatch.patchNougatApplication(this);
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);

        // When not the task root, the splash forwards at once and skips the layout and handler.
        // launched is then true, so onResume does nothing and never uses the null handler.
        if (!isTaskRoot()) {
            launchMain(null);
            return;
        }

        setContentView(R.layout.splash_activity);
        pendingLaunch = true;
        launched = false;
        handler = new WeakHandler(this);
    }

    @Override
    public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140489).isSupported) {
			return;
		}
        super.onResume();
        if (pendingLaunch) {
            if (!launched) {
                // Cleared before scheduling, so a second resume during the 500 ms delay cannot
                // queue another launch.
                pendingLaunch = false;
                if ((PlatformFlavor.isBux06() || PlatformFlavor.isBux07())
                    && !PlatformFlavor.FeatureSwitch.skipSplashDelay()) {
                    handler.sendMessageDelayed(handler.obtainMessage(), 500);
                } else {
                    launchMain(null);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Uses the EnterTransitionLancet redirect rather than this class's own. If that patch
        // handles the call, super.onStop is skipped entirely.
        if (!PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop();
            // A pre-draw pass is dispatched on the decor view after stopping only when the
            // optimizer holds a context; any throwable from it is swallowed.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable throwable) {
                    // failures while dispatching the pre-draw are ignored
                }
            }
        }
    }

    public void launchMain(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{null}, this, changeQuickRedirect, false, 140493).isSupported) {
			return;
		}
        // Guard that makes the non-root path, the direct resume path and the delayed message start
        // the main activity at most once.
        if (launched) {
            return;
        }
        launched = true;

        // a patch may supply the launch intent
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140490);
        Intent intent = result.isSupported ? (Intent) result.result : new Intent(this, CarPlayMainActivity.class);
        startActivity(intent);
        // After the main activity is started, the decor background is cleared, except on the Bux06
        // and Bux07 flavors.
        if (!PlatformFlavor.isBux06() && !PlatformFlavor.isBux07()) {
            getWindow().getDecorView().setBackground(null);
        }

        // finish is skipped when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
}
