package app.splash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.account.common.FlowStepContainerActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The app's own sign-in, for the tests whose job needs a signed-in user: signed out, the menu's "Me"
 * opens the sign-in page, whose QR ticket the backend stand-in confirms for its user
 * (qr_tickets.json); the page finishes once the app has signed that user in. As on a device, the
 * main screen is paused and stopped (its state saved) while the page is up, and restarted and
 * resumed once the page has finished.
 */
public final class SignInPath {
    private SignInPath() {
    }

    /** Signs in through "Me" on the main screen; returns the signed-in user's id. */
    public static String signIn(CarPlayMainActivity main) throws Exception {
        // Signed out first: the app's statics outlive a test in its sandbox.
        UserManager.inst().setLogin(false);
        main.findViewById(R.id.txt_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        if (opened == null) throw new AssertionError("\"Me\" opened no sign-in page");
        // The controller that built the main screen (Robolectric keeps it on the activity's shadow).
        ActivityController<?> mainScreen = ReflectionHelpers.getField(shadowOf(main), "controller");
        mainScreen.pause().stop().saveInstanceState(new Bundle());
        ActivityController<FlowStepContainerActivity> page = Robolectric.buildActivity(FlowStepContainerActivity.class, opened).setup();
        for (int i = 0; i < 100 && !(UserManager.inst().isLogin() && page.get().isFinishing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        page.pause();
        mainScreen.restart().resume();
        page.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (!UserManager.inst().isLogin()) throw new AssertionError("the QR sign-in signed nobody in");
        return UserManager.inst().getCurUserId();
    }
}
