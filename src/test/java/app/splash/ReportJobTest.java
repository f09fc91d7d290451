package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.carplay.report.RippleView;

/**
 * Report: "Report" in the feed card's more menu opens the report page over the shown video with
 * the video reasons; a chosen reason and Next turn to the form that names it; Submit sends the
 * report (the stand-in takes it) and the page gives way to the "Report sent" dialog.
 */
@RunWith(WithBackend.class)
// A sandbox of its own (as a fresh process): the report flow binds the activity it starts from.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.carplay.report")
public class ReportJobTest {
    @Test
    public void reportFromTheMoreMenuIsSentWithTheChosenReason() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ViewPager2 pager = shownPager(root);
        View card = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());

        card.findViewById(R.id.interactive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View report = menu.getContentView().findViewById(R.id.report_btn);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();

        // The report page: its reasons list fills once the reasons are loaded.
        RecyclerView reasons = LiveRoomPath.waitFor(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("Report");
            RecyclerView list = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.report_options_list);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        assertNotNull(reasons);
        assertTrue(reasons.getChildCount() > 0);
        RippleView page = (RippleView) main.getSupportFragmentManager().findFragmentByTag("Report");
        RadioButton first = (RadioButton) reasons.getChildAt(0);
        String reason = first.getText().toString();
        first.performClick();
        TextView confirm = page.getView().findViewById(R.id.report_btn_confirm);
        assertEquals("Next", confirm.getText().toString());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reason: " + reason, ((TextView) page.getView().findViewById(R.id.report_reason_text)).getText().toString());
        assertEquals("Submit", confirm.getText().toString());

        confirm.performClick();
        Dialog sent = LiveRoomPath.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != page.getDialog() && latest.isShowing() ? latest : null;
        });
        assertNotNull(sent);
        assertEquals("Report sent", shadowOf((AlertDialog) sent).getTitle().toString());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Report"));
        // OK closes the dialog and leaves the report page: auto-play goes on.
        ((AlertDialog) sent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sent.isShowing());
    }

    @Test
    public void submitTappedTwiceQuicklySendsTheReportOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ViewPager2 pager = shownPager(root);
        View card = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        card.findViewById(R.id.interactive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_btn).performClick();
        RecyclerView reasons = LiveRoomPath.waitFor(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("Report");
            RecyclerView list = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.report_options_list);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        assertNotNull(reasons);
        RippleView page = (RippleView) main.getSupportFragmentManager().findFragmentByTag("Report");
        reasons.getChildAt(0).performClick();
        TextView confirm = page.getView().findViewById(R.id.report_btn_confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Submit", confirm.getText().toString());

        // Two quick taps on Submit, before the first one's request has started.
        confirm.performClick();
        confirm.performClick();
        assertNotNull(LiveRoomPath.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != page.getDialog() && latest.isShowing() ? latest : null;
        }));
        // Room for a second report's answer to come back.
        LiveRoomPath.idle(3000);
        long sent = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && "Report sent".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                .count();
        assertEquals(1, sent);
    }

    private static ViewPager2 shownPager(View view) {
        if (view instanceof ViewPager2 && view.isShown()) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = shownPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
