/*
 * Route handler that shows the content argument as a toast.
 */
package app.live.tasks.handlers;

import app.common.util.ToastUtils;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;

import java.util.Map;

@SchemaRoute("webcast_inroom_toast")
public class ToastAction extends SchemaHandler<Void> {

    @Override
    public void handle(Map<String, Object> args) {
        Object content = args.get("content");
        // Success is reported only when content is present; a missing value triggers no callback
        // at all.
        if (content != null) {
            ToastUtils.showToast(content.toString());
            onSuccess(null);
        }
    }
}
