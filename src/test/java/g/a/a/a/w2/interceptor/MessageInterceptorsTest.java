package g.a.a.a.w2.interceptor;

import static org.junit.Assert.assertFalse;

import com.bytedance.android.live.core.setting.TTLiveSettingUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.message.RoomNotifyMessage;
import app.live.room.chat.BaseMessage;

/** What the room's message interceptors keep: a kept message is one they answer false for. */
@RunWith(RobolectricTestRunner.class)
public class MessageInterceptorsTest {

    @After
    public void clearSettings() {
        TTLiveSettingUtil.updateSettings(null, new JsonObject());
    }

    @Test
    public void aMessageWithoutItsCommonPartIsKeptWhileOtherRoomsAreNotFiltered() {
        // The other-room filter setting is off by default.
        assertFalse(new RoomMessageFilter(7001L).onMessage(new RoomNotifyMessage()));
    }

    @Test
    public void aFilteredMessageIsKeptWhenTheSettingsHoldItsValue() {
        JsonObject settings = new JsonObject();
        settings.addProperty("room_notify_style", "b");
        TTLiveSettingUtil.updateSettings(null, settings);
        RoomNotifyMessage message = new RoomNotifyMessage();
        message.baseMessage = new BaseMessage();
        message.baseMessage.filterKey = "room_notify_style";
        message.baseMessage.filterValue = "b";

        assertFalse(MessageFilterInterceptor.INSTANCE.onMessage(message));
    }
}
