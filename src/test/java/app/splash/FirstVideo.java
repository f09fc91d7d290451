package app.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The first video of the stand-in's first feed page (Nearby), and a wait for its text on a screen. */
final class FirstVideo {
    final String desc;
    final String authorName;

    private FirstVideo(String desc, String authorName) {
        this.desc = desc;
        this.authorName = authorName;
    }

    /** Asks the stand-in (backend.url) for the first video of the first Nearby feed page. */
    static FirstVideo ask() throws Exception {
        URL url = new URL(System.getProperty("backend.url") + "/aweme/v1/nearby/feed/?max_cursor=0&count=1");
        try (InputStream in = url.openStream()) {
            JsonObject page = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject aweme = page.getAsJsonArray("aweme_list").get(0).getAsJsonObject();
            return new FirstVideo(aweme.get("desc").getAsString(), aweme.getAsJsonObject("author").get("nickname").getAsString());
        }
    }

    /** Waits (LiveRoomPath.waitFor) until a shown text view under root holds text; whether one does. */
    static boolean waitForText(View root, String text) throws InterruptedException {
        return LiveRoomPath.waitFor(() -> find(root, text) != null);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
