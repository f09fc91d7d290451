/*
 * Declares checkUpdate, which takes a locale, per-channel parameter maps, target-channel lists,
 * two listener-like objects and an UpdateCallback.
 */
package app.live.drawer.api;

import com.bytedance.geckox.model.CheckRequestBodyModel;

import java.util.List;
import java.util.Map;

public interface UpdateChecker {
    /**
     * Declares no methods.
     */
    public interface UpdateCallback {

    }

    void checkUpdate(g.a.q.c geckoClient, String locale, Map<String, Map<String, Object>> channels, Map<String, List<CheckRequestBodyModel.TargetChannel>> targetChannels, g.a.q.p.a updateListenerBase, UpdateCallback updateCallback);
}
