package app.live.room3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import app.live.message.ChatMessage2;
import app.live.message.ExtendedMessage;
import app.live.message.RoomEnterMessage;
import app.live.message.ScreenChatMessage;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;
import message.type.MessageType;

/**
 * The room's messages arrive: in the room of the live pane's first card (7001), the message manager
 * that the room makes and starts fetches /webcast/im/fetch/ through its message client, and the
 * stand-in's messages (webcast/im/messages.json, sent as protobuf) reach the manager's listeners
 * decoded, in order, once each, while the manager keeps polling with the cursor of the last answer.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class RoomMessagesTest {
    @Test
    public void theStandInsMessagesReachTheRoomDecoded() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View card = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", card);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("the card opens the room", open);
        // The room makes its message manager once it has the room and starts it as it comes up:
        // the test listens to each manager that the room's data hub gets, from its making on.
        ActivityController<LivePlayerActivity> room = Robolectric.buildActivity(LivePlayerActivity.class, open).create().start();
        LivePlayFragment page = LiveRoomPath.playPage(room.get());
        assertNotNull("the room's play page", page);
        List<IMessage> received = new ArrayList<>();
        Set<IMessageManager> managers = Collections.newSetFromMap(new IdentityHashMap<>());
        page.roomSession.getDataCenter().observe("data_message_manager", data -> {
            IMessageManager manager = data.getData();
            if (manager == null || !managers.add(manager)) return;
            for (MessageType type : new MessageType[]{MessageType.CHAT, MessageType.MEMBER, MessageType.DIGG, MessageType.SCREEN}) {
                manager.addMessageListener(type.getIntType(), received::add);
            }
        });
        room.postCreate(null).resume().visible();
        assertEquals("the room's message manager", 1, managers.size());
        // The first answer, then polls at the answer's interval (1 s) that bring nothing new.
        LiveRoomPath.waitFor(() -> received.size() >= 4);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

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
}
