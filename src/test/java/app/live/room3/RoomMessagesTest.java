package app.live.room3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.live.message.BaseMessage;
import app.live.message.ChatMessage2;
import app.live.message.ExtendedMessage;
import app.live.message.RoomEnterMessage;
import app.live.message.ScreenChatMessage;
import app.splash.SplashActivity;
import app.splash.WithBackend;
import message.type.MessageType;

/**
 * The room's messages arrive: in the entered room, the room's message manager fetches
 * /webcast/im/fetch/ through its message client, and the stand-in's messages (webcast/im/messages.json,
 * sent as protobuf) reach the manager's listeners decoded, in order, once each, while the manager
 * keeps polling with the cursor of the last answer.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoomMessagesTest {
    @Test
    public void theStandInsMessagesReachTheRoomDecoded() throws Exception {
        LivePlayFragment page = enterRoom();
        IMessageManager manager = page.roomSession.getDataCenter().get("data_message_manager", null);
        assertNotNull("the room's message manager", manager);
        List<IMessage> received = new ArrayList<>();
        for (MessageType type : new MessageType[]{MessageType.CHAT, MessageType.MEMBER, MessageType.DIGG, MessageType.SCREEN}) {
            // (The data's messages for the chat room 7100, ids 71001-71003, are not this test's.)
            manager.addMessageListener(type.getIntType(), m -> { if (((BaseMessage) m).getBaseMessage().messageId >= 90000L) received.add(m); });
        }
        // The room's interaction layer started the manager as it came up: for these listeners it
        // stops with its cursor reset and starts again from the first answer.
        manager.stopMessage(true);
        Thread.sleep(300);
        manager.startMessage();
        // The first answer, then polls at the answer's interval (1 s) that bring nothing new.
        for (int i = 0; i < 40 && received.size() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 25; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        manager.stopMessage(false);

        assertEquals(String.valueOf(received), 4, received.size());
        assertEquals("Lina", ((ExtendedMessage) received.get(0)).user.getNickName());
        ChatMessage2 chat = (ChatMessage2) received.get(1);
        assertEquals("Mara", chat.user.getNickName());
        assertEquals("Which road is this?", chat.text);
        assertEquals("Tomas liked the live", ((RoomEnterMessage) received.get(2)).content);
        ScreenChatMessage screen = (ScreenChatMessage) received.get(3);
        assertEquals("Ayla", screen.user.getNickName());
        assertEquals("Great view of the coast road", screen.content);
        assertEquals(7001L, screen.getBaseMessage().roomId);
    }

    /** The app's start, then the live room 7001 as LiveRoomOpenTest opens it; returns its play page. */
    private LivePlayFragment enterRoom() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        intent.putExtra("room_id", 7001L);
        intent.putExtra("argument", new Bundle());
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_player_fragment_container);
        LivePlayFragment page = null;
        for (Fragment child : room.getChildFragmentManager().getFragments()) {
            if (child instanceof LivePlayFragment) page = (LivePlayFragment) child;
        }
        for (int i = 0; i < 50 && page.roomSession.getDataCenter().get("data_message_manager", null) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return page;
    }
}
