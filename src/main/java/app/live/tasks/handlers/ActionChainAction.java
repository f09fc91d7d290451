/*
 * Runs a chain of in-room schema actions decoded from the "actions" argument. Each item's schema
 * is executed through InRoomManager, and the item's follow-up schemas are opened in order only
 * when that execution reports success. The handler reports its own success once every item has
 * been dispatched, without waiting for any callback.
 */
package app.live.tasks.handlers;

import com.bytedance.common.utility.Lists;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import live.base.robust.JsonUtils;
import app.live.tasks.InRoomManager;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;

import java.util.List;
import java.util.Map;

@SchemaRoute("webcast_inroom_actions")
public class ActionChainAction extends SchemaHandler<Void>{

    public final String actionsKey = "actions";

    @Override
    public void handle(Map<String, Object> args) {
        String jsonString = String.valueOf(args.get(actionsKey));
        TypeToken<List<ActionItem>> typeToken = new TypeToken<List<ActionItem>>() {};
        // The argument is turned into a string first, so a missing key becomes the text null,
        // which Gson decodes to a null list.
        List<ActionItem> actions = JsonUtils.getGson().fromJson(jsonString, typeToken.getType());
        if (Lists.isEmpty(actions)) return;

        for (ActionItem action : actions) {
            String schema = action.schema;
            List<String> nextActions = action.nextActions;
            // Items are dispatched one after another without waiting for each other, and each
            // callback keeps its own item's nextActions list.
            InRoomManager.getInstance().execute(schema, new SchemaHandler.Callback() {
                @Override
                public void onSuccess(Object result) {
                    if (nextActions == null) return;
                    for (String nextSchema : nextActions) {
                        InRoomManager.getInstance().open(nextSchema);
                    }
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }
        onSuccess(null);
    }

    /**
     * One chain step as decoded by Gson: the schema to execute and the optional schemas to open
     * after it succeeds.
     */
    public static class ActionItem {
        @SerializedName("schema")
        public String schema;

        @SerializedName("next_actions")
        public List<String> nextActions;
    }
}
