/*
 * Route handler that starts an audio talk invite through the interact service, passing its own
 * route name, and reports success at once without waiting for the invite's outcome.
 */
package app.live.tasks.handlers;

import com.bytedance.android.live.renberex.api.IInteractService;

import app.core.ServiceLocator;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;

import java.util.Map;

import org.json.JSONObject;

@SchemaRoute("webcast_audiotalk_invite")
public class AudioTalkInviteAction extends SchemaHandler<JSONObject> {

    @Override
    public void handle(Map<String, Object> args) {
        ServiceLocator.getService(IInteractService.class).getAudioTalkService().inviteAudioTalk("webcast_audiotalk_invite");
        onSuccess(null);
    }
}
