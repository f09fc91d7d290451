package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.account.common.FlowStepContainerActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Sign-in: signed out, the menu's "Me" opens the sign-in page, whose QR code is fetched from the
 * stand-in's passport path and its state polled; the stand-in's data confirms that ticket for its
 * user, the app signs that user in and "Me" then shows the user's profile. Logout in Settings
 * signs the user out.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SignInJobTest {
    @Test
    public void meSignsInByQrCodeThenShowsMyProfileAndSettingsLogsOut() throws Exception {
        // Signed out (statics outlive the tests of one JVM).
        UserManager.inst().setLogin(false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View root = main.getWindow().getDecorView();

        // "Me" while signed out opens the sign-in page over the main screen, which stops meanwhile;
        // the QR code is fetched, its state polled once a second; the confirmed ticket signs in.
        assertEquals("7100", SignInPath.signIn(main));

        // Back on the main screen, "Me" shows the signed-in user's profile.
        assertTrue(FirstVideo.waitForText(root, "Ines Park"));

        // Settings: logout, confirmed, signs out.
        main.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.item_exit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && UserManager.inst().isLogin(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertFalse(UserManager.inst().isLogin());
    }

    /** The sign-in page, recreated (as on a configuration change), keeps its restored login fragment. */
    @Test
    public void aRecreatedSignInPageKeepsItsLoginFragment() {
        UserManager.inst().setLogin(false);
        ActivityController<FlowStepContainerActivity> page = Robolectric.buildActivity(FlowStepContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowStepContainerActivity.class)).setup();
        Fragment shown = page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        String who = ReflectionHelpers.getField(shown, "mWho");
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment restored = page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertEquals(who, ReflectionHelpers.getField(restored, "mWho"));
        page.pause().stop().destroy();
    }
}
