package app.live.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.barrage.controller.BarrageController2;
import app.danmaku.data.BarrageDataContext;
import app.danmaku.data.BarrageDataContexts;
import app.danmaku.data.LandscapeSettingsEntry;
import app.interaction.landscape.LandscapeInteractionFragment;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.config2.PanelArea;
import app.prefs.LiveSettingKeys2;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;
import barrage.render.BarrageItem;
import barrage.render.TextBarrage;

/**
 * The barrage of a landscape room (the stand-in's game room 7110, is_screenshot, orientation 2), entered
 * from the start (menu's Live, its card): the room gets the landscape interaction layer, the room's chat
 * messages run as barrage over the video, and the barrage settings entry that the barrage registers on
 * the room's toolbar opens the settings panel, whose opacity and area are kept and applied.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class BarrageJobTest {
    @Test
    public void aLandscapeRoomShowsItsMessagesAsBarrageAndAppliesItsSettings() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        assertNotNull("the live pane's rooms", LiveRoomPath.openLivePane(main));
        View card = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Racing game live");
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        assertNotNull("the game room's card", card);
        List<ToolbarManager3.ToolbarListener> before = ToolbarManager2.getInstance().getListeners(ToolbarButton.BARRAGE_SETTING);
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, card);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertTrue("landscape interaction layer", layer instanceof LandscapeInteractionFragment && layer.getView() != null);
        assertTrue("barrage shown", layer.getView().findViewById(R.id.scroll_barrage_view).isShown());

        // The room's messages (webcast/im/messages.json) arrive; the chat runs as barrage.
        BarrageDataContext barrage = BarrageDataContexts.findBarrageDataContext(page.getRoomContext());
        BarrageController2 engine = barrage.getScrollerBarrageController().getValue();
        LiveRoomPath.waitFor(() -> !texts(engine).isEmpty());
        assertTrue(String.valueOf(texts(engine)), texts(engine).contains("Which lap is this?"));

        // The barrage's settings entry that this room registered on its toolbar opens the settings panel.
        List<ToolbarManager3.ToolbarListener> entries = new ArrayList<>(ToolbarManager2.getInstance().getListeners(ToolbarButton.BARRAGE_SETTING));
        entries.removeAll(before);
        assertEquals("the room's settings entry", 1, entries.size());
        ToolbarManager3.ToolbarListener entry = entries.get(0);
        assertTrue(entry instanceof LandscapeSettingsEntry);
        entry.onClick(layer.getView());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("settings panel", panel != null && panel.isShowing());
        // Opacity: the seek bar's end (100%); area: full screen.
        SeekBar opacity = panel.findViewById(R.id.live_barrage_alpha_seekbar);
        opacity.setProgress(opacity.getMax());
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        panel.findViewById(R.id.live_barrage_setting_full).performClick();
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Kept: the stored setting; applied: the barrage's styles and its lines (the whole height).
        assertEquals(100f, LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue().getAlpha(), 0.01f);
        assertEquals(PanelArea.FULL, LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue().getBarrageArea());
        assertEquals(PanelArea.FULL, barrage.getTextDanmakuSettingConfig().getValue().getArea());
        assertEquals(100f, barrage.getTextDanmakuSettingConfig().getValue().getAlpha(), 0.01f);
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
}
