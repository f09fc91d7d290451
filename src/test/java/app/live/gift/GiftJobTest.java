package app.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.events.EventBus;
import com.bytedance.ies.sdk.widgets.DataCenter;
import app.live.message.GiftMessage;
import app.live.panel.ext.PanelDecor;
import message.type.MessageType;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.WithBackend;

/**
 * Gifts and billing in a live room entered from the start (menu's Live, first room card): the
 * toolbar's gift button opens the gift panel with the room's gifts of /webcast/gift/list/; signed in
 * (the app's QR sign-in), a tap on the selected gift sends it (/webcast/gift/send/, answered from
 * gift_sends.json): the answer's gift message goes into the room's messages, the room's gift tray
 * shows it (the signed-in user as sender, gift, count) and the panel shows the balance it left, the
 * wallet's 30 diamonds less the gifts' prices; a send that the balance does not cover (the Sports
 * car) is refused and leads to the recharge panel; and a
 * recharge order from the panel's recharge entry goes to the billing stand-in, which answers it
 * unpaid: the room says so and the recharge panel stays open (the user is signed in, as the
 * recharge entry asks); a sent gift with an effect (the Fireworks) plays its effect. The stand-in's
 * wallet lasts for the test JVM: the sends run first, by name, on the wallet's first balance.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GiftJobTest {
    private LivePlayerActivity activity;

    @Test
    public void theGiftButtonOpensThePanelWithTheRoomsGifts() throws Exception {
        DialogFragment panel = openGiftPanel(false);
        View gifts = panel.getDialog().getWindow().getDecorView();
        LiveRoomPath.waitFor(() -> LiveRoomPath.find(gifts, "Sports car") != null);
        assertNotNull("the Sports car with its name", LiveRoomPath.find(gifts, "Sports car"));
        assertNotNull("its price", LiveRoomPath.find(gifts, "1200 diamonds"));
        assertNotNull("the Rose's price", LiveRoomPath.find(gifts, "1 diamonds"));
    }

    @Test
    public void aRechargeOrderFromThePanelIsAnsweredUnpaid() throws Exception {
        DialogFragment gifts = openGiftPanel(true); // recharging asks a signed-out user to sign in first
        gifts.getDialog().findViewById(R.id.charge_layout).performClick();
        ViewGroup deals = LiveRoomPath.waitFor(() -> {
            DialogFragment shown = dialog("RechargeDialog");
            ViewGroup found = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.recharge_deal_container);
            return found != null && found.getChildCount() != 0 ? found : null;
        });
        assertNotNull("the recharge panel opens from the gift panel's recharge entry", deals);
        DialogFragment panel = dialog("RechargeDialog");
        assertEquals(2, deals.getChildCount());
        deals.getChildAt(1).performClick();
        TextView pay = panel.getView().findViewById(R.id.recharge_pay);
        assertTrue(pay.isEnabled());
        pay.performClick();
        assertTrue("the room says the payment is not available",
                LiveRoomPath.waitFor(() -> shows(activity.getWindow().getDecorView(), "Payment is not available")));
        assertTrue("the panel stays open", panel.isAdded() && panel.getDialog() != null && panel.getDialog().isShowing());
        assertTrue("the pay button is back", pay.isEnabled());
    }

    @Test
    public void aGiftTappedInThePanelIsSent() throws Exception {
        AtomicInteger sent = new AtomicInteger();
        EventBus.getInstance().observe(PanelDecor.class).subscribe(e -> sent.incrementAndGet());
        DialogFragment panel = openGiftPanel(true); // sending asks a signed-out user to sign in first
        View gifts = panel.getDialog().getWindow().getDecorView();
        // The Rose shows its name, or its send button when the panel kept it selected.
        LiveRoomPath.waitFor(() -> LiveRoomPath.find(gifts, "Rose") != null || LiveRoomPath.find(gifts, "Send") != null);
        TextView balance = gifts.findViewById(R.id.recharge_view);
        LiveRoomPath.waitFor(() -> "30".contentEquals(balance.getText()));
        assertEquals("the panel shows the wallet's balance", "30", balance.getText().toString());
        List<GiftMessage> roomGifts = new CopyOnWriteArrayList<>();
        IMessageManager messages = LiveRoomPath.playPage(activity).roomSession.getDataCenter().get("data_message_manager", null);
        messages.addMessageListener(MessageType.GIFT.getIntType(), m -> roomGifts.add((GiftMessage) m));
        send(gifts, "Rose");
        // The room's gift tray shows the gift for a moment (about a second of the test clock), so
        // the wait ends once it shows.
        View room = activity.getWindow().getDecorView();
        LiveRoomPath.waitFor(() -> sent.get() != 0 && !roomGifts.isEmpty() && shows(room, "sent a Rose"));

        // The send's answer (gift_sends.json for gift 101) passed the send's checks: the gift is sent.
        assertEquals("the Rose is sent once", 1, sent.get());
        assertTrue("the panel stays open for the next gift", panel.getDialog().isShowing());
        assertTrue("with the Rose's send button", shows(gifts, "Send"));
        // The answer's gift message goes into the room's messages, and its left_diamond is the balance.
        assertEquals("the room gets the sent gift's message", 1, roomGifts.size());
        assertEquals(101, roomGifts.get(0).giftId);
        assertEquals("sent a Rose", roomGifts.get(0).getBaseMessage().describe);
        assertEquals("the panel shows the balance that the answer left (30 less the Rose's 1)", "29", balance.getText().toString());
        // The room's gift tray shows the sent gift: its sender (the signed-in user), the gift's words and the count.
        View tray = LiveRoomPath.find(room, "sent a Rose");
        while (tray != null && tray.findViewById(R.id.combo_count) == null) tray = (View) tray.getParent();
        assertNotNull("the tray shows the gift", tray);
        assertEquals("with its sender", "Ines Park", ((TextView) tray.findViewById(R.id.user_name_tv)).getText().toString());
        assertTrue("and its count", tray.findViewById(R.id.combo_count).isShown());
        assertEquals("x1", ((TextView) tray.findViewById(R.id.combo_count_x)).getText().toString()
                + ((TextView) tray.findViewById(R.id.combo_count)).getText());
        // A second Rose costs the wallet one more diamond.
        send(gifts, "Rose");
        LiveRoomPath.waitFor(() -> "28".contentEquals(balance.getText()));
        assertEquals("two Roses leave 28 of 30", "28", balance.getText().toString());
    }

    /**
     * A gift with an effect: the Fireworks' effect 9105 (webcast/assets/effects.json) is downloaded
     * and unpacked (effects/9105.zip), and the video that its config.json names starts and ends in
     * the room's gift view.
     */
    @Test
    public void aSentGiftsEffectPlays() throws Exception {
        DialogFragment panel = openGiftPanel(true);
        View gifts = panel.getDialog().getWindow().getDecorView();
        LiveRoomPath.waitFor(() -> LiveRoomPath.find(gifts, "Fireworks") != null);
        List<Object> plays = new CopyOnWriteArrayList<>();
        DataCenter data = LiveRoomPath.playPage(activity).roomSession.getDataCenter();
        data.observeForever("cmd_video_gift_start", kv -> plays.add(kv.getData()));
        send(gifts, "Fireworks");
        LiveRoomPath.waitFor(() -> plays.size() >= 2);
        assertEquals("the effect starts, then ends", Arrays.asList(true, false), plays);
    }

    @Test
    public void aSendTheBalanceDoesNotCoverLeadsToRecharge() throws Exception {
        DialogFragment panel = openGiftPanel(true);
        View gifts = panel.getDialog().getWindow().getDecorView();
        LiveRoomPath.waitFor(() -> LiveRoomPath.find(gifts, "Sports car") != null);
        send(gifts, "Sports car"); // 1200 diamonds, the wallet holds at most 30: the stand-in refuses it (40001)
        boolean[] said = {false};
        DialogFragment recharge = LiveRoomPath.waitFor(() -> {
            said[0] |= shows(activity.getWindow().getDecorView(), "Sending failed: not enough diamonds");
            return said[0] ? dialog("RechargeDialog") : null;
        });

        assertTrue("the room says the balance is short", said[0]);
        assertNotNull("the recharge panel opens", recharge);
        assertTrue(recharge.getDialog() != null && recharge.getDialog().isShowing());
    }

    /**
     * Taps the gift named name in the panel twice: the first tap selects it, the second sends it.
     * A selected gift (the panel keeps the last one) shows its send button in place of its name.
     */
    private static void send(View gifts, String name) throws InterruptedException {
        View gift = LiveRoomPath.find(gifts, name);
        boolean selected = gift == null;
        if (selected) gift = LiveRoomPath.find(gifts, "Send");
        while (!gift.hasOnClickListeners()) gift = (View) gift.getParent();
        if (!selected) {
            tap(gift);
            LiveRoomPath.idle(300);
        }
        tap(gift);
    }

    /** A short touch (down, then up) in the middle of view, as a finger's tap. */
    private static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Starts the app, signs in (the app's QR sign-in) when signIn says so, enters the first room and
     * taps the toolbar's gift button; returns the gift panel.
     */
    private DialogFragment openGiftPanel(boolean signIn) throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        if (signIn) SignInPath.signIn(main);
        activity = LiveRoomPath.openRoom(main, LiveRoomPath.openLivePane(main));
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        View toolbar = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment")
                .getView().findViewById(R.id.action_container);
        View button = LiveRoomPath.find(toolbar, "Gift");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        DialogFragment panel = LiveRoomPath.waitFor(() -> dialog("GiftDialogFragment"));
        assertTrue("the gift panel shows", panel != null && panel.getDialog() != null && panel.getDialog().isShowing());
        return panel;
    }

    /** The shown dialog fragment of the live player page whose class is named name, or null. */
    private DialogFragment dialog(String name) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals(name)) return (DialogFragment) f;
        }
        return null;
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
}
