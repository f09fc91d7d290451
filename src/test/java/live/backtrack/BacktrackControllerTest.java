package live.backtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import app.live.message.AnchorBackRecordMessage;
import app.live.room.callback.DrawerEventListener;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The anchor's backtrack in a room (room 7100) after the start: a backtrack is asked of
 * /webcast/room/anchor_backtrack/, and a record message that reaches the room before that query's
 * answer (the execution not yet known) is dropped; the backtrack goes on waiting for its own result.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BacktrackControllerTest {
    @Test
    public void aRecordMessageBeforeTheQueryAnswersIsDropped() throws Exception {
        LiveRoomPath.start();
        DataCenter dataCenter = DataCenter.create();
        dataCenter.put("data_room_id", 7100L);
        dataCenter.put("data_message_manager", Proxy.newProxyInstance(IMessageManager.class.getClassLoader(),
                new Class<?>[]{IMessageManager.class}, (proxy, method, args) -> null));
        BacktrackController backtrack = new BacktrackController(dataCenter, System.getProperty("java.io.tmpdir"));

        backtrack.startBacktrack();
        AnchorBackRecordMessage early = new AnchorBackRecordMessage();
        early.executionId = "an-earlier-run";
        early.succeed = true;
        backtrack.onMessage(early);

        assertEquals(DrawerEventListener.State.BACKTRACK_DOING, backtrack.getState());
        assertNull("no result taken", backtrack.result);
    }
}
