package app.live.room3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.splash.LiveRoomPath;
import app.splash.WithBackend;
import app.text.span2.SpanTextView;

/**
 * The chat list of a portrait room, from the start (menu's Live, the card of the chat room 7100):
 * the room's navigation layers bring the portrait chat list (TorlaRexLayer → TextMessageWidget), and
 * the room's messages from the stand-in (webcast/im/messages.json) show in it as its rows draw them:
 * a member entering (its notice text), a chat with its sender's name (the chat card), a screen chat.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class ChatListJobTest {
    @Test
    public void theRoomsMessagesShowInTheChatList() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        assertNotNull("the live pane's rooms", LiveRoomPath.openLivePane(main));
        TextView title = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Harbour chat live");
        assertNotNull("the chat room's card", title);
        View card = title;
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, card);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        List<String> rows = new ArrayList<>();
        // The messages come with the room's first fetch; the list shows its three rows one by one.
        LiveRoomPath.waitFor(() -> {
            View shown = layer.getView().findViewById(R.id.messages_view);
            rows.clear();
            if (shown != null) rows(shown, rows);
            return rows.size() >= 3;
        });
        View list = layer.getView().findViewById(R.id.messages_view);
        assertTrue("chat list shown", list != null && list.isShown());
        String shown = String.join("\n", rows);
        assertTrue(shown, shown.contains("Jonas joined the live"));
        assertTrue(shown, shown.contains("Ines\uFF1AIs the harbour open tonight?"));
        assertTrue(shown, shown.contains("Lovely lights on the water"));
    }

    /** The texts that the list's rows draw. */
    private static void rows(View view, List<String> rows) {
        if (view instanceof SpanTextView && ((SpanTextView) view).getLayout() != null) {
            rows.add(((SpanTextView) view).getLayout().getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), rows);
        }
    }
}
