/*
 * Adds a "modules" JSON object to the report map. Each module from the ModuleRegistry given at
 * construction becomes a key, with its toActiveJson() output as the value. The VideoMeta argument
 * is not read.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.ModuleRegistry;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class ModuleCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case onResult adds nothing to the map.
     */
    public ModuleRegistry moduleProvider;

    public ModuleCollector(ModuleRegistry moduleRegistry) {
        this.moduleProvider = moduleRegistry;
    }

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82570).isSupported) {
            return;
        }
        if (this.moduleProvider != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                // A repeated module name replaces the earlier entry; an exception ends the loop
                // but keeps the entries written so far.
                for (ModuleRegistry.ModuleEntry moduleEntry : this.moduleProvider.getModules()) {
                    jSONObject.put(moduleEntry.name, moduleEntry.toActiveJson());
                }
            } catch (Exception unused) {
            }
            map.put("modules", jSONObject.toString());
        }
    }
}
