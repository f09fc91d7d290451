package app.live.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuWidget;
import com.bytedance.android.livesdk.interactivity.seek.SeekMessageClient;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.ugc.live.barrage.view.BarrageLayout;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.barrage.controller.BarrageController2;
import app.core.ServiceLocator;
import app.live.message.ChatMessage2;
import app.live.room.VsPlayerContext;
import app.live.vs.episode.observers.VSVideoFragment;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;
import barrage.render.BarrageItem;
import barrage.render.TextBarrage;
import live.vs.room.VSLiveFragment;
import live.vs.room.VSReplayFragment;
import message.type.MessageType;

/**
 * A VS room with an episode: a webcast_vs_room link (the live pane keeps only its type-1 rooms, so
 * no drawer item leads here) opens the VS page, which enters the episode (/webcast/show/episode/
 * enter/) and shows the live page for a live episode and the replay page for a replay.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VsEpisodeJobTest {
    @Test
    public void aVsLinkShowsTheLiveAndTheReplayEpisode() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        LivePlayerActivity live = openEpisode(main, 7150L);
        assertTrue("live page", find(live, VSLiveFragment.class));
        assertEquals("Vs episode living | Night rally, stage 4", title(live));

        LivePlayerActivity replay = openEpisode(main, 7151L);
        assertTrue("replay page", find(replay, VSReplayFragment.class));
        assertEquals("Night rally, stage 3 (replay)", title(replay));
    }

    /**
     * A replay's messages: the entered replay episode (7151) holds its seek message manager, whose
     * client fetches the room's messages for the episode (/webcast/room/7151/_fetch_message_polling/,
     * protobuf). The episode's video plays once it is entered, which starts the manager; the
     * stand-in's chat arrives decoded to the manager's listeners (the test's listener goes on as the
     * episode's page is made, so on its manager before the video plays) and runs as a barrage over
     * the episode's video (the page's danmaku layer, a BarrageLayout).
     */
    @Test
    public void aReplayEpisodesMessagesArrive() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        ActivityController<LivePlayerActivity> room = startEpisode(main, 7151L);
        List<ChatMessage2> chats = new CopyOnWriteArrayList<>();
        room.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle state) {
                if (!(fragment instanceof VSVideoFragment)) return;
                VsPlayerContext.findByCenter(((VSVideoFragment) fragment).dataCenter).getSeekMessageManager().observe(manager -> {
                    manager.addMessageListener(MessageType.CHAT.getIntType(), m -> chats.add((ChatMessage2) m));
                    return Unit.INSTANCE;
                });
            }
        }, true);
        LivePlayerActivity replay = room.setup().get();
        VsPlayerContext page = VsPlayerContext.findByCenter(video(replay).dataCenter);
        LiveRoomPath.waitFor(() -> !chats.isEmpty());

        SeekMessageClient client = (SeekMessageClient) page.getSeekMessageManager().getValue().getSeekMessageClient();
        assertEquals(7151L, client.roomId);
        assertEquals(7151L, client.episodeId);
        assertEquals(9150L, client.seasonId);
        assertEquals(String.valueOf(chats), 1, chats.size());
        assertEquals("Rin", chats.get(0).user.getNickName());
        assertEquals("That hairpin was close!", chats.get(0).text);

        BarrageLayout barrage = find(replay.getWindow().getDecorView(), BarrageLayout.class);
        assertTrue("the episode's barrage", barrage != null && barrage.isShown());
        BarrageController2 engine = null;
        for (Fragment fragment : fragments(replay)) {
            if (!(fragment instanceof WidgetManager)) continue;
            for (Widget widget : ((WidgetManager) fragment).widgets) {
                if (widget instanceof VSDanmakuWidget && ((VSDanmakuWidget) widget).barrageController.getBarrageView() == barrage) {
                    engine = ((VSDanmakuWidget) widget).barrageController;
                }
            }
        }
        assertTrue("the barrage's engine", engine != null);
        assertTrue(String.valueOf(texts(engine)), texts(engine).contains("That hairpin was close!"));
    }

    /** The texts of the barrage's items, shown or waiting. */
    private static List<String> texts(BarrageController2 engine) {
        List<BarrageItem> items = new ArrayList<>(engine.getActiveBarrages());
        items.addAll(engine.getPreparingBarrages());
        items.addAll(engine.getPendingBarrages());
        List<String> texts = new ArrayList<>();
        for (BarrageItem item : items) {
            if (item instanceof TextBarrage) texts.add(((TextBarrage) item).getText());
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the episode's VS page and waits for the episode to be entered. */
    private LivePlayerActivity openEpisode(CarPlayMainActivity main, long episodeId) throws Exception {
        LivePlayerActivity activity = startEpisode(main, episodeId).setup().get();
        // The episode enter request runs off the main thread; its answer adds the episode's page.
        LiveRoomPath.waitFor(() -> title(activity) != null);
        return activity;
    }

    /** Hands the app the episode's VS link; gives the controller of the live player page that it starts. */
    private ActivityController<LivePlayerActivity> startEpisode(CarPlayMainActivity main, long episodeId) {
        ServiceLocator.getService(ILiveActionHandler.class).handle(main, "sslocal://webcast_vs_room?episode_id=" + episodeId);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LivePlayerActivity.class, open);
    }

    private static VSVideoFragment video(LivePlayerActivity activity) {
        for (Fragment fragment : fragments(activity)) {
            if (fragment instanceof VSVideoFragment) return (VSVideoFragment) fragment;
        }
        throw new AssertionError("no VS video page");
    }

    /** The activity's fragments and, of each added one, its child fragments, all levels down. */
    private static List<Fragment> fragments(LivePlayerActivity activity) {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded()) fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        return fragments;
    }

    private static String title(LivePlayerActivity activity) {
        TextView title = activity.findViewById(com.ss.android.ugc.aweme.R.id.vs_episode_title);
        return title != null && title.isShown() && title.getText().length() > 0 ? title.getText().toString() : null;
    }

    private static boolean find(LivePlayerActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (find(fragment, type)) return true;
        }
        return false;
    }

    private static boolean find(Fragment fragment, Class<?> type) {
        if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) return true;
        if (!fragment.isAdded()) return false;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (find(child, type)) return true;
        }
        return false;
    }
}
