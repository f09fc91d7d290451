package app.live.room3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.live.interaction.InteractionFragmentBase;
import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.WithBackend;
import live.comment.input.CommentInputDialog;

/**
 * The room's comment entry, from the start (signed in through the app's QR sign-in, then the menu's
 * Live, the card of the chat room 7100): a tap on "Say something…" opens the comment input
 * (CommentInputDialog) with its emoji switch; a comment typed and sent goes to /webcast/room/chat/,
 * the input closes and the comment shows in the chat list under the signed-in user's name; a blank
 * comment is refused and the input stays open.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class CommentInputJobTest {
    @Test
    public void aCommentTypedAndSentGoesToTheRoom() throws Exception {
        Fragment layer = openRoomWithChat();
        CommentInputDialog input = openInput(layer);
        assertNotNull("emoji switch", input.getView().findViewById(R.id.open_emoji_panel));
        EditText edit = editText(input.getView());
        edit.setText("Which harbour is this?");
        edit.setSelection(edit.length());
        // The emoji switch shows the emoji panel once the keyboard is down; Robolectric has no soft
        // keyboard, so the layout's keyboard report (hidden) is given as the device gives it.
        input.getView().findViewById(R.id.open_emoji_panel).performClick();
        LiveRoomPath.idle(200);
        input.onStateChanged(false, 0);
        android.view.ViewGroup panel = input.getView().findViewById(R.id.emoji_panel_container);
        android.view.ViewGroup emojis = LiveRoomPath.waitFor(() -> {
            android.view.ViewGroup shown = (android.view.ViewGroup) panel.getChildAt(0);
            return shown != null && shown.isShown() && shown.getChildCount() > 0 ? shown : null;
        });
        assertNotNull("emoji panel shown", emojis);
        clickable(emojis.getChildAt(0)).performClick();
        assertEquals("the emoji's code in the text", "Which harbour is this?[smile]", edit.getText().toString());
        CommentWidget widget = (CommentWidget) ((InteractionFragmentBase) layer).widgetManager.widgets.stream()
                .filter(w -> w instanceof CommentWidget).reduce((first, last) -> last).orElse(null);
        assertNotNull(widget);
        input.getView().findViewById(R.id.send_message).performClick();
        LiveRoomPath.waitFor(() -> !input.isAdded() && widget.inputState.content == null);
        assertFalse("input closed after the comment is sent", input.isAdded());
        // The entry keeps the text as its draft until /webcast/room/chat/ answers success.
        assertNull("the stand-in took the comment", widget.inputState.content);
        // The sent comment shows in the room's chat list with its sender, the signed-in user.
        java.util.List<String> rows = new java.util.ArrayList<>();
        LiveRoomPath.waitFor(() -> {
            rows.clear();
            rows(layer.getView().findViewById(R.id.messages_view), rows);
            return String.join("\n", rows).contains("Which harbour is this?");
        });
        String shown = String.join("\n", rows);
        assertTrue(shown, shown.contains("Ines Park\uFF1AWhich harbour is this?"));
    }

    /** The texts that the chat list's rows draw. */
    private static void rows(View view, java.util.List<String> rows) {
        if (view instanceof app.text.span2.SpanTextView && ((app.text.span2.SpanTextView) view).getLayout() != null) {
            rows.add(((app.text.span2.SpanTextView) view).getLayout().getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) rows(((android.view.ViewGroup) view).getChildAt(i), rows);
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        CommentInputDialog input = openInput(openRoomWithChat());
        editText(input.getView()).setText("   ");
        input.getView().findViewById(R.id.send_message).performClick();
        LiveRoomPath.idle(500);
        assertTrue("input still open", input.isAdded() && input.getView().isShown());
    }

    /** The start, the sign-in, the menu's Live and the card of the chat room 7100; returns its interaction layer. */
    private static Fragment openRoomWithChat() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        SignInPath.signIn(main); // the input sends only for a signed-in user
        assertNotNull("the live pane's rooms", LiveRoomPath.openLivePane(main));
        TextView title = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Harbour chat live");
        assertNotNull("the chat room's card", title);
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, clickable(title));
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        return page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
    }

    /** Taps the room's comment entry; returns the comment input that it opens. */
    private static CommentInputDialog openInput(Fragment layer) throws Exception {
        TextView entry = LiveRoomPath.find(layer.getView(), "Say something");
        assertTrue("comment entry shown", entry != null && entry.isShown());
        clickable(entry).performClick();
        CommentInputDialog input = LiveRoomPath.waitFor(() -> {
            CommentInputDialog shown = (CommentInputDialog) layer.requireActivity().getSupportFragmentManager().findFragmentByTag("INPUT");
            return shown != null && shown.isAdded() && shown.getView() != null ? shown : null;
        });
        assertNotNull("comment input open", input);
        return input;
    }

    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
