/*
 * Leaves the current screen either by relaunching the app or by opening the car play main screen.
 * Both paths release the LegoRegistry manager first. logout also raises the static isLogoutAction
 * flag for 3000 ms, and during that window shouldAvoidDestroyAction reports true on the Bux
 * platform. On every other platform that check is always false.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import app.ads.flavor.PlatformFlavor;
import appnav.VoiceEventHandler;
import app.carplay.feedchange.AwemeCloseEvent;
import app.flavor.LegoRegistry;
import feed.homepage.backpress.ExitEventType;
import app.monitor.ErrorReporter;

public final class LogoutNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by logout and its delayed reset; read only through shouldAvoidDestroyAction.
     */
    public static boolean isLogoutAction;

    public static boolean shouldAvoidDestroyAction() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 136481);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (PlatformFlavor.INSTANCE.isBuxPlatform()) {
            Logger.i("Nav", "avoidDestroyActionOnAcmePlatform, isLogoutAction : " + isLogoutAction);
            return isLogoutAction;
        }
        return false;
    }

    public static void logout(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 136482).isSupported) {
            return;
        }
        // A null or already finishing activity is left alone, so the manager is not released and
        // the flag is not set.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LegoRegistry.ServiceLocator.getManager().release();
        Logger.i("Nav", "set isLogoutAction = true");
        isLogoutAction = true;
        // The launch intent is read before finish; if the package has no launch activity it is
        // null, and no restart follows.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        activity.finish();
        if (PlatformFlavor.INSTANCE.isPortrait()) {
            VoiceEventHandler.post(new AwemeCloseEvent(ExitEventType.FORCE_EXIT_EVENT));
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
        // The reset is posted to the main looper 3000 ms later; a second logout inside that window
        // sets the flag again, but the first reset still clears it on schedule.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136478).isSupported) {
                    return;
                }
                Logger.i("Nav", "set isLogoutAction = false");
                LogoutNavigator.isLogoutAction = false;
            }
        }, 3000L);
    }

    public static void openCarPlayMain(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 136479).isSupported) {
            return;
        }
        // Any exception here, including one from the release or from a null activity, is reported
        // to ErrorReporter under the Nav tag and not rethrown.
        try {
            LegoRegistry.ServiceLocator.getManager().release();
            Intent newIntent = new Intent(activity, CarPlayMainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            newIntent.setFlags(268468224);
            activity.startActivity(newIntent);
        } catch (Exception e) {
            ErrorReporter.report(e, "Nav");
        }
    }
}
