package app.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * Gifts and billing in a live room entered from the start. A recharge order (the panel that a send
 * the balance does not cover opens) goes to the billing stand-in, which answers it unpaid: the
 * panel says so and stays open, its pay button comes back and the caller hears "failed" (3).
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GiftJobTest {
    private LivePlayerActivity activity;
    private LivePlayFragment page;

    @Test
    public void aRechargeOrderIsAnsweredUnpaid() throws Exception {
        enterRoom();
        List<Integer> heard = new ArrayList<>();
        DialogFragment panel = openRechargePanel(heard);
        ViewGroup deals = null;
        for (int i = 0; i < 50 && (deals == null || deals.getChildCount() == 0); i++) {
            idle(100);
            if (panel.getView() != null) deals = panel.getView().findViewById(R.id.recharge_deal_container);
        }
        assertEquals(2, deals.getChildCount());
        deals.getChildAt(1).performClick();
        TextView pay = panel.getView().findViewById(R.id.recharge_pay);
        assertTrue(pay.isEnabled());
        pay.performClick();
        for (int i = 0; i < 20 && heard.isEmpty(); i++) idle(100);

        assertEquals(List.of(3), heard);
        assertTrue("the room says the payment is not available",
                shows(activity.getWindow().getDecorView(), "Payment is not available"));
        assertTrue("the panel stays open", panel.isAdded() && panel.getDialog() != null && panel.getDialog().isShowing());
        assertTrue("the pay button is back", pay.isEnabled());
    }

    /**
     * The recharge panel, as the room's recharge service opens it. A send that the balance does not
     * cover leads here (GiftRechargeHelper); until the room's toolbar comes up, the test opens it.
     */
    private DialogFragment openRechargePanel(List<Integer> heard) {
        Bundle args = new Bundle();
        args.putString("KEY_CHARGE_REASON", "gift");
        return ServiceLocator.getService(IRechargeService.class)
                .showRechargeDialogFragment(activity, args, (code, errCode, error) -> heard.add(code));
    }

    /** The room as a user enters it (for now by the player activity's intent, as LiveRoomOpenTest does). */
    private void enterRoom() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        intent.putExtra("room_id", 7001L);
        intent.putExtra("argument", new Bundle());
        activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_player_fragment_container);
        for (Fragment child : room.getChildFragmentManager().getFragments()) {
            if (child instanceof LivePlayFragment) page = (LivePlayFragment) child;
        }
        for (int i = 0; i < 50 && page.roomSession.getRoom() == null; i++) idle(100);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Lets background requests answer and runs what they post to the main looper. */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
