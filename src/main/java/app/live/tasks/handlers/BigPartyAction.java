/*
 * Route handler that opens the big party through the interact service, passing its own route name,
 * then reports success at once without waiting for any result.
 */
package app.live.tasks.handlers;

import com.bytedance.android.live.renberex.api.IInteractService;

import app.core.ServiceLocator;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;

import java.util.Map;

import org.json.JSONObject;

@SchemaRoute("webcast_inroom_bigparty")
public class BigPartyAction extends SchemaHandler<JSONObject> {

    @Override
    public void handle(Map<String, Object> args) {
        ServiceLocator.getService(IInteractService.class).getEvroNexService().openBigParty("webcast_inroom_bigparty");
        onSuccess(null);
    }
}
