package live.gameguess.predictor;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The predictor popup's schema carries the room's parameters on its page url and on the page url
 * inside its fallback url, each value as it is: the page reads the transparent background colour.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictorPopupUriTest {
    @Test
    public void thePagesReadTheRoomsValuesAsTheyAre() {
        Room room = new Room();
        room.setId(7100L);
        room.setOwnerUserId(42L);
        DataCenter dataCenter = DataCenter.create();
        dataCenter.put("data_room", room);
        String page = "https://page.example/predictor/index.html?theme=dark";
        Uri schema = Uri.parse("app://webcast_lynxview").buildUpon()
                .appendQueryParameter("url", page)
                .appendQueryParameter("fallback_url", Uri.parse("app://webcast_webview").buildUpon()
                        .appendQueryParameter("url", page).build().toString())
                .build();

        Uri popup = PredictorUtils.buildPopupUri(RuntimeEnvironment.getApplication(), dataCenter, schema, "live_detail", "room");

        Uri url = Uri.parse(popup.getQueryParameter("url"));
        assertEquals("#00000000", url.getQueryParameter("web_bg_color"));
        assertEquals("7100", url.getQueryParameter("room_id"));
        Uri fallbackUrl = Uri.parse(Uri.parse(popup.getQueryParameter("fallback_url")).getQueryParameter("url"));
        assertEquals("#00000000", fallbackUrl.getQueryParameter("web_bg_color"));
        assertEquals("live_detail", fallbackUrl.getQueryParameter("enter_from"));
    }
}
