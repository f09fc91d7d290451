package app.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import app.common.util.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The way into a live room from the app's start, for the live room's tests: the main screen, the
 * menu's Live, the first room card of the live pane, and the room that the card opens, entered.
 */
public final class LiveRoomPath {
    private LiveRoomPath() {
    }

    /** The entered rooms' pages with their lifecycle controllers, until they are left. */
    private static final Map<LivePlayerActivity, ActivityController<LivePlayerActivity>> rooms = new HashMap<>();

    /** Starts the app (splash, then the main screen with the privacy policy agreed). */
    public static CarPlayMainActivity start() {
        // The app's tap guard keeps the last tap's time across the tests of a sandbox, while the
        // test clock starts anew with each test.
        ClickUtils.lastClickTime = 0L;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        }
        return main;
    }

    /** Taps the menu's Live and waits for the live pane's first room card; returns that card. */
    public static View openLivePane(CarPlayMainActivity main) throws Exception {
        main.findViewById(R.id.txt_live).performClick();
        return waitFor(() -> firstCard(main.menuFragment.currentFragment.getView()));
    }

    /** Taps the card and builds the live player page that it starts; waits until the room is entered. */
    public static LivePlayerActivity openRoom(CarPlayMainActivity main, View card) throws Exception {
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        if (open == null) throw new AssertionError("no activity started by the room card");
        return enter(open);
    }

    /**
     * Builds the live player page of the intent and waits until its play page holds the room and
     * shows the room's interaction layer (made once the backend's room answer is in).
     */
    public static LivePlayerActivity enter(Intent open) throws Exception {
        ActivityController<LivePlayerActivity> controller = Robolectric.buildActivity(LivePlayerActivity.class, open).setup();
        LivePlayerActivity activity = controller.get();
        rooms.put(activity, controller);
        waitFor(() -> {
            LivePlayFragment page = playPage(activity);
            Fragment layer = page == null || page.roomSession.getRoom() == null ? null
                    : page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
            return layer != null && layer.getView() != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Leaves the room: its live player page finishes and is paused, stopped and destroyed. */
    public static void leave(LivePlayerActivity activity) {
        activity.finish();
        rooms.remove(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves every room entered and not left yet (the test runner does so after each test). */
    public static void leaveAll() {
        for (LivePlayerActivity activity : new ArrayList<>(rooms.keySet())) leave(activity);
    }

    /** Lets background requests answer and runs what they post to the main looper. */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The tests' wait: until value gives an answer (neither null nor false), it runs the main looper
     * with the test clock going on as background threads get real time (50 ms a step), for up to a
     * minute, room for a slow, busy machine. Gives value's last answer.
     */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofMinutes(1).toNanos();
        T answer;
        while (((answer = value.get()) == null || Boolean.FALSE.equals(answer)) && System.nanoTime() < end) idle(50);
        return answer;
    }

    /** The play page of the live player page, or null. */
    public static LivePlayFragment playPage(LivePlayerActivity activity) {
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_player_fragment_container);
        if (room == null || !room.isAdded()) return null;
        for (Fragment child : room.getChildFragmentManager().getFragments()) {
            if (child instanceof LivePlayFragment) return (LivePlayFragment) child;
        }
        return null;
    }

    /** The shown text view under view whose text holds text, or null. */
    public static android.widget.TextView find(View view, String text) {
        return FirstVideo.find(view, text);
    }

    /** The first clickable item of the first shown list with items under view, or null. */
    private static View firstCard(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            View item = ((RecyclerView) view).getChildAt(0);
            return item.hasOnClickListeners() ? item : clickable(item);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstCard(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
