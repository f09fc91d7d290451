package app.core.android.ugc.main.web.event;

import org.json.JSONObject;

/** Posted (sticky) on the event bus when the user logs in, for the web pages that wait on it. */
public class LoginEvent {
    public final String type;
    public final JSONObject data;

    public LoginEvent(String type, JSONObject data) {
        this.type = type;
        this.data = data;
    }
}
