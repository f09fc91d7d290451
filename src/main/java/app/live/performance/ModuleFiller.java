/*
 * Serialises the module list of an AppInfo into one JSON object keyed by each module's name, and
 * stores its text under modules in the report map. The AppInfo is given at construction, and the
 * VideoMeta argument is not read.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.AppInfo;
import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class ModuleFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppInfo moduleSource;

    /**
     * moduleSource may be null, and onResult then writes nothing.
     */
    public ModuleFiller(AppInfo moduleSource) {
        this.moduleSource = moduleSource;
    }

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82610).isSupported) {
            return;
        }
        if (moduleSource != null) {
            JSONObject json = new JSONObject();
            try {
                // Modules with the same name overwrite earlier entries. If getModules or toJson
                // throws, entries already added are kept and the partial object is still written.
                for (AppInfo.WaitingStatus waitingStatus : moduleSource.getModules()) {
                    json.put(waitingStatus.name, waitingStatus.toJson());
                }
            } catch (Exception ignored) {
            }
            out.put("modules", json.toString());
        }
    }
}
