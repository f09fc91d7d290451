package app.interact.audiencewait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The guest's waiting dialog in a room: the stand-in's waiting rank answers with no data, and the
 * dialog stays open with the single "waiting for the anchor" title.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class AudienceWaitingDialogTest {
    @Test
    public void aRankAnswerWithoutDataKeepsTheDialogOpen() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", first);
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, first);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertNotNull("play page", page);
        AudienceWaitingDialog dialog = new AudienceWaitingDialog(activity, page.roomSession.getDataCenter());
        dialog.show();
        String title = activity.getString(R.string.garvinia_interact_waiting_anchor_pass);
        TextView count = dialog.findViewById(R.id.waiting_count);
        LiveRoomPath.waitFor(() -> !dialog.isShowing() || title.equals(count.getText().toString()));
        assertTrue("the dialog stays open", dialog.isShowing());
        assertEquals(title, count.getText().toString());
        dialog.dismiss();
    }
}
